/*
 * Hosts the promo screen by rendering ProxyHostScreen into a ComposeView, and drives Hilt's
 * component machinery by hand. onCreate stores the package id from arguments on the lazily created
 * PromoViewModel. Purchase results come back through resultLauncher to presenter.paymentResult,
 * and createViewJob collects the view model's effects in the lifecycle scope. The context and
 * layout inflater are both wrapped by FragmentComponentManager, and the context wrapper is built
 * once and then reused.
 */
package app.promo

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.billing.BillingResult
import app.billing.PurchaseContract
import app.billing.PaymentParams
import info.zalvirex.btv.databinding.FragmentComposeBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProxyHostFragment :
    BaseLifecycleFragment(ComposeBindingInflater),
    GeneratedComponentManager<Any> {

    /**
     * Resolved on first access to presenter, scoped to this fragment.
     */
    private val viewModelLazy: Lazy<PromoViewModel> = viewModels()

    private var contextWrapper: ContextWrapper? = null
    private var contextReady = false
    private var hiltInjected = false
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Registered as the fragment is constructed, since activity result registration must happen
     * before the fragment is created; each result goes to the presenter.
     */
    val resultLauncher: ActivityResultLauncher<PaymentParams?> =
        registerForActivityResult(PurchaseContract<PaymentParams, BillingResult>(0)) { presenter.paymentResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fail at once; a Bundle without the key still gives 0 from getInt, so
        // package id 0 is selected.
        val arguments = arguments ?: throw NullPointerException("packageId == null")
        val packageId = arguments.getInt(ARG_PACKAGE_ID)
        presenter.selectedPackageId = packageId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!hiltInjected) {
            hiltInjected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val wrapperCtx = FragmentComponentManager.createContextWrapper(inflater, this)
        return inflater.cloneInContext(wrapperCtx)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeBinding = binding as FragmentComposeBinding
        composeBinding.composeView.setContent {
            ProxyHostScreen(this@ProxyHostFragment)
        }
    }

    override fun getContext(): Context? {
        // Returns null while the fragment is not attached; otherwise the wrapped context is built
        // on demand and returned.
        if (super.getContext() == null && !contextReady) return null
        initContextWrapper()
        return contextWrapper
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A fragment that is attached again to a different activity would keep a wrapper around
        // the old one, so that case throws IllegalStateException.
        check(
            wrapper == null ||
                FragmentComponentManager.findActivity(wrapper) === activity
        ) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        initContextWrapper()
        if (!hiltInjected) {
            hiltInjected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each building one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val presenter: PromoViewModel get() = viewModelLazy.value

    /**
     * Every event is handed to PromoEffectHandler. Collection runs in lifecycleScope.
     */
    override fun createViewJob(): Job =
        presenter.effects
            .onEach { PromoEffectHandler(this).handle(it) }
            .launchIn(lifecycleScope)

    private fun initContextWrapper() {
        // Only the first call builds the wrapper; later calls from either onAttach overload or
        // from getContext reuse it.
        if (contextWrapper == null) {
            val base = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    private companion object {
        const val ARG_PACKAGE_ID = "ARG_PACKAGE_ID"
    }
}
