package cardpay

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.base.ScopedViewModel
import info.zalvirex.btv.R
import io.sentry.Sentry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.image.size.AppHelpers

abstract class BaseCardPayFragment(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ViewBinding? = null
    abstract val viewModel: BaseViewModel
    var onDismissCallback: (() -> Unit)? = null

    open fun createJob(): Job? {
        return null
    }

    private var collectJob: Job? = null
    private var viewJob: Job? = null

    abstract val bottomSheetBehavior: ScopedViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Records the concrete class name under "fragment"; anonymous subclasses have no
        // simpleName and are skipped.
        this::class.simpleName?.let { Sentry.setTag("fragment", it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Set in onCreate so the view model has the arguments before any view or job starts.
        viewModel.arguments = arguments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection starts here with the view and is cancelled in onDestroyView.
        collectJob = viewModel.effects.onEach(
            CloseEffectCollector(this)::collect
        ).launchIn(
            lifecycleScope
        )
        super.onViewCreated(view, savedInstanceState)
        // Optional subclass job, also cancelled in onDestroyView.
        viewJob = createJob()
        bottomSheetBehavior.create()
        val wm = requireContext().getSystemService(WindowManager::class.java)!!
        // Wider than tall pans the window for the keyboard, otherwise it resizes.
        // currentWindowMetrics needs API 30, so older releases read the deprecated defaultDisplay
        // size.
        if (
            if (Build.VERSION.SDK_INT >= 30) {
                wm.currentWindowMetrics.bounds.width() > wm.currentWindowMetrics.bounds.height()
            } else {
                @Suppress("DEPRECATION")
                wm.defaultDisplay.width > wm.defaultDisplay.height
            }
        ) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                skipCollapsed = true
                // 411 dp in pixels, e.g. 822 at a density of 2.0.
                maxWidth = AppHelpers.dpToPx(411).toInt()
                state = 3
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingFactory(inflater, container, false).apply {
        binding = this
    }.root

    override fun onDestroyView() {
        // Both view jobs stop and binding is cleared before super tears the view down.
        collectJob?.cancel(null)
        viewJob?.cancel(null)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        bottomSheetBehavior.resume()
    }

    override fun onPause() {
        bottomSheetBehavior.stop()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, on every dismissal, cancelled or not.
        onDismissCallback?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        val model = viewModel
        // viewModelScope outlives the fragment's lifecycle, so the CANCELED emit is not cut off as
        // the dialog closes.
        model.viewModelScope.launch {
            CancelOnCancelLambda(model)()
        }
        super.onCancel(dialog)
    }
}
