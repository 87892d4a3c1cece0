/*
 * Shows the card payment flow as a Hilt-injected bottom-sheet dialog whose Compose content is
 * bound to the PurchaseViewModel held in bottomSheetBehavior. Injection runs once from whichever
 * onAttach comes first, and both the context and the layout inflater are wrapped by
 * FragmentComponentManager. The view model gets the fragment arguments in onCreate, and
 * EffectNavigator turns its events into navigation. Activity results and dialog cancellation reach
 * the view model as coroutines in its viewModelScope.
 */
package app.payment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.billing.PurchaseContract
import androidx.lifecycle.ViewModelLazy
import app.di.Injector
import app.image.size.AppHelpers
import payment.screen.PaymentMethod
import app.ui.binding.NestedComposeBinding
import cardpay.BaseCardPayFragment
import cardpay.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CardPayBottomSheet : BaseCardPayFragment(NestedComposeBinding::inflate), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var wrappedContextReady = false
    private var wrappedContext: ContextWrapper? = null
    private var injected = false

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment is created. A null card result is passed on as 0.
     */
    val cardLauncher = registerForActivityResult(PurchaseContract<String, Int>(1)) { result ->
        bottomSheetBehavior.viewModelScope.launch { purchaseFlow2(bottomSheetBehavior, result ?: 0) }
    }
    
    val tinkoffPayLauncher = registerForActivityResult(
        BankPayResultContract(0).apply {
            payload = PaymentMethod.TINKOFFPAY
        }
    ) { result ->
        val (code, method) = result as Pair<Int, PaymentMethod>
        bottomSheetBehavior.viewModelScope.launch { PaymentStartFlow(code, method, bottomSheetBehavior).run() }
    }
    
    val thirdPartyLauncher = registerForActivityResult(BankPayResultContract(1)) { result ->
        val (code, _) = result as Pair<Int, String?>
        bottomSheetBehavior.viewModelScope.launch { PaymentStartFlow(code, PaymentMethod.NSPK, bottomSheetBehavior).run() }
    }

    /**
     * Scoped to this fragment's own ViewModelStore, so the view model lives with the fragment, not
     * the activity.
     */
    private val viewModelDelegate = ViewModelLazy(
        PurchaseViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null before the fragment has a base context; otherwise it builds the wrapper on
     * first use, so callers get the Hilt-wrapped context.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !wrappedContextReady) null
        else {
            ensureContextWrapper()
            wrappedContext
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        Injector.viewModelFactory

    override val viewModel: BaseViewModel get() = bottomSheetBehavior

    override val bottomSheetBehavior: PurchaseViewModel get() =
        viewModelDelegate.value

    /**
     * Each view model event goes to EffectNavigator with this fragment; the returned Job ends with
     * lifecycleScope or when the caller cancels it.
     */
    override fun createJob(): Job =
        bottomSheetBehavior.events
            .onEach { EffectNavigator(it, this).navigate() }
            .launchIn(lifecycleScope)

    private fun ensureContextWrapper() {
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's get-context flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    /**
     * The cancel handler runs in viewModelScope, so it is tied to the view model rather than to
     * the dialog being dismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        val viewModel = bottomSheetBehavior
        viewModel.viewModelScope.launch {
            viewModel.onCancel()
        }
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            0,
            R.style.CardPayBottomSheetDialogTheme
        )
        // The callback is bound to this fragment's lifecycle, so it is removed once the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            DispatchLambda(this, 0)
        )
        bottomSheetBehavior.arguments = arguments
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        // Skipping the collapsed state and starting expanded makes the sheet open fully and hide
        // rather than stop half-way when dragged down.
        bottomSheetBehavior.apply {
            setSkipCollapsed(true)
            setMaxWidth(
                AppHelpers.dpToPx(411).toInt()
            )
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setOnKeyListener(SheetBackKeyListener(this))
        return dialog
    }

    /**
     * Cloning the inflater with the Hilt wrapper gives views inflated by this fragment the wrapped
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState)
            .let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wm = requireContext().getSystemService(WindowManager::class.java)!!
        // Landscape means wider than tall: 2400x1080 gives pan mode, and a square window counts as
        // portrait. API 30 and later read window metrics; older versions read the default display
        // size.
        val isLandscape = if (Build.VERSION.SDK_INT >= 30) {
            wm.currentWindowMetrics.bounds.width() > wm.currentWindowMetrics.bounds.height()
        } else {
            wm.defaultDisplay.width > wm.defaultDisplay.height
        }

        // In landscape the window is panned above the keyboard; in portrait it is resized to fit
        // above it.
        if (isLandscape) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        with(binding!! as NestedComposeBinding) {
            composeView.setContent {
                app.ui.util.ObserveCardPaymentContent(bottomSheetBehavior)
            }
        }
    }

    /**
     * The check fails when the fragment is reattached to a different activity than the one its
     * wrapper was built from.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapperContext = wrappedContext
        Preconditions.checkState(
            wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        inject()
    }

    /**
     * The injected flag means the two onAttach overloads together inject only once.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            Injector.inject(this)
        }
    }
}
