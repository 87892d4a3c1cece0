/*
 * Hosts the checkout screen in a Compose view and connects it to CheckoutViewModel and the
 * purchase flow. onCreate reads the package metadata from the arguments and hands it to the view
 * model. createViewJob listens to both event streams of the view model and reacts to each event. A
 * pay request starts an activity-result purchase. That result goes to LogPurchaseResult, and a
 * success there sends back PayButtonResult, which closes the activity. Context, inflater and
 * component come from Hilt's FragmentComponentManager, and onAttach creates the wrapper that
 * getContext returns.
 */
package app.listing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.billing.BillingResult
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.billing.PurchaseContract
import app.billing.PurchaseAction
import dagger.hilt.internal.GeneratedComponentManager as GeneratedComponentHolder
import dagger.hilt.internal.Preconditions
import app.model.PackageMetadata
import app.payment2.InitialPayment
import app.payment2.PayButtonClicked
import app.payment2.PayButtonResult
import app.pricing.findSubscriptionItem
import app.store.storeTypeFor
import info.zalvirex.btv.databinding.FragmentComposeBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import theme.AppTheme

class CheckoutFragment : BaseLifecycleFragment(ComposeBindingInflater), GeneratedComponentHolder<Any> {
    /**
     * The view model is scoped to this fragment and created on first access; presenter gives the
     * base class that same instance.
     */
    private val viewModelLazy: Lazy<CheckoutViewModel> = viewModels()
    override val presenter: ScopedViewModel get() = viewModelLazy.value

    /**
     * Returns null when the fragment has no context yet and hasContext is false; otherwise it
     * creates the wrapper if needed and returns it instead of the raw context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !hasContext) null else {
            initializeContext()
            contextWrapper
        }
    }

    private var hasContext = false

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * activity-result API requires; each result is handled in a lifecycleScope coroutine.
     */
    private val purchaseLauncher =
        registerForActivityResult(PurchaseContract<PurchaseAction, BillingResult>(0)) { result ->
            lifecycleScope.launch { LogPurchaseResult(result!!, viewModelLazy.value)(this) }
        }

    /**
     * PayButtonResult and the close button (InitialPayment) close the hosting activity; the pay
     * button starts the purchase. Any other event throws.
     */
    override fun createViewJob(): Job = merge(viewModelLazy.value.events, viewModelLazy.value.navigationEvents).onEach { event ->
        when (event) {
            // When the fragment is detached, activity is null and nothing is finished.
            PayButtonResult, InitialPayment -> activity?.finish()
            is PayButtonClicked -> purchaseLauncher.launch(BuyPackage(event.ekPackageMetadata.id, storeTypeFor(event.ekPackageMetadata.releaseInfo.findSubscriptionItem()?.storeName), BuyFrom.CANCEL_PAYWALL))

            else -> throw NoWhenBranchMatchedException()
        }
    }.launchIn(lifecycleScope)

    /**
     * Volatile plus the second null check inside the lock means concurrent callers create only one
     * FragmentComponentManager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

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
     * Creates the wrapper only once; later calls keep the first one, even after reattaching.
     */
    private fun initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    private var contextWrapper: ContextWrapper? = null
    /**
     * Shared by both onAttach overloads, so the injection step runs at most once per instance.
     */
    private var injected = false

    /**
     * The framework calls both this and the deprecated onAttach(Activity) on attach, so the shared
     * guards keep the work from running twice.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with ARG_EK_PACKAGE_METADATA; without it, creation fails
        // here with IllegalArgumentException.
        viewModelLazy.value.metadata = arguments?.getParcelable<PackageMetadata>("ARG_EK_PACKAGE_METADATA") ?: throw IllegalArgumentException("EkPackageMetadata == null")
    }

    /**
     * Views inflated through this inflater get the component-aware wrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = super.onGetLayoutInflater(savedInstanceState).let {
        it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because ComposeBindingInflater, given to the base class, always builds a
        // FragmentComposeBinding.
        val composeBinding = binding!! as FragmentComposeBinding
        composeBinding.composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) { CheckoutScreen(viewModelLazy.value) }
        }
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // On the first attach the wrapper is null and the check passes; a later attach must
        // resolve to the same activity, or it throws IllegalStateException.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
