package payment.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import app.cardbinding.Confirm3DSViewModel
import app.cardbinding.PaymentComponents
import app.commands.CloseConfirmationCommand
import app.databinding.YandexpayConfirm3dsFragmentBinding
import app.items.HeaderConfig
import app.webview.ContentWebChromeClient
import info.zalvirex.btv.R

public class Confirm3dsFragment : BaseAuthFragment<Confirm3DSViewModel>(
    contentLayoutId = R.layout.yandexpay_confirm_3ds_fragment
) {

    private var binding: YandexpayConfirm3dsFragmentBinding? = null

    private val viewModel: Confirm3DSViewModel by viewModels(
        factoryProducer = Confirm3dsLazyProvider(this),
    )

    /**
     * Throws before onViewCreated and after onDestroyView, since binding is null outside that span.
     */
    public val requireBinding: YandexpayConfirm3dsFragmentBinding get() = requireNotNull(binding)

    // Marks the payment flow as closed by the user before sending the close command
    public override fun shouldHandleBack(): Boolean {
        val commands = viewModel.applicationViewModel.commands
        val sessionStore = PaymentComponents.current().sessionStore()
        val command = CloseConfirmationCommand()
        // Set before dispatching, so handlers of the close command already see closedByUser; if
        // flowOptions is null, nothing is marked.
        sessionStore.state.flowOptions?.closedByUser = true
        commands.dispatch(command)
        return false
    }

    public override fun onDestroyView() {
        // The web view is destroyed with its view tree, before its reference is dropped.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    public override fun onDestroy() {
        // Any web view still bound is destroyed here before its reference is dropped.
        binding?.webView?.destroy()
        binding = null
        super.onDestroy()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the web view state so onViewCreated can restore it instead of reloading the URL.
        binding?.webView?.saveState(outState)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = YandexpayConfirm3dsFragmentBinding.bind(view)

        binding?.root?.layoutParams?.let { layoutParams ->
            val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val windowInsets = windowMetrics.windowInsets
                val insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
            layoutParams.height = height
        }

        // Configure header
        val header = requireBinding.header
        viewModel.headerBinder.bind(HeaderConfig(viewModel::close), header)

        // Configure web view
        requireBinding.webView.apply {
            with(settings) {
                javaScriptEnabled = true
                // JavaScript is allowed, but pages cannot read local files or content providers.
                allowFileAccess = false
                allowContentAccess = false
                // The page is always fetched from the network, never from the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = Confirm3dsWebViewClient(this@Confirm3dsFragment)
            webChromeClient = ContentWebChromeClient(1)
            // The URL is loaded unless a saved web view state is restored; if the "url" argument is
            // missing, nothing loads.
            if (savedInstanceState?.let { restoreState(it) } == null) {
                @Suppress("DEPRECATION")
                val url = arguments?.getParcelable<Uri>("url")
                if (url != null) {
                    loadUrl(url.toString())
                }
            }
        }
    }
}
