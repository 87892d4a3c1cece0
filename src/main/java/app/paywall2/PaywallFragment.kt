/*
 * Hosts the paywall screen. Its view renders PaywallFlipBoxScreen in a ComposeView. createViewJob
 * turns the view model's navEvents into navigation: the billing flow for PurchaseSuccess, the auth
 * activity for OpenAuthScreen, and a fresh main task for OpenMainScreen. The rest builds Hilt
 * fragment plumbing by hand. A FragmentComponentManager context wrapper, created once, is returned
 * from getContext and used for the layout inflater, while the injected flag is only set.
 */
package app.paywall2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.billing.PurchaseContract
import app.di.IntentFactory
import app.tv.payment.OpenAuthScreen
import app.tv.payment.OpenMainScreen
import app.tv.payment.PurchaseSuccess
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme
import tv.obteza.phone.presentation.auth.DefaultAuthActivity

class PaywallFragment : BaseLifecycleFragment(FragmentComposeInflater.FACTORY),
    dagger.hilt.internal.GeneratedComponentManager<Any> {


    private val viewModel: PaywallViewModel by viewModels()

    private var injected: Boolean = false

    private var contextWrapper: android.content.ContextWrapper? = null
    private var componentInjected = false

    private val componentLock = Any()
    @Volatile
    private var generatedComponent: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    override val presenter: ScopedViewModel get() = viewModel

    /**
     * The Activity Result API requires registration before the fragment starts, which a field
     * initializer satisfies. The result itself is ignored, and only the return transition is
     * suppressed.
     */
    private val purchaseLauncher = registerForActivityResult(PurchaseContract<BuyPackage, Any>(0)) { r ->
        activity?.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }

    /**
     * launchIn ties collection to lifecycleScope, so it stops when the fragment is destroyed, and
     * events are handled on the main thread.
     */
    override fun createViewJob(): Job =
        viewModel.navEvents
            .onEach { event ->
                when (event) {
                    is PurchaseSuccess -> {
                        purchaseLauncher.launch(
                            BuyPackage(event.packageId, event.storeType, BuyFrom.MULTI_PAYWALL)
                        )
                        // Called right after launching so the billing screen opens without the
                        // default animation.
                        activity?.overridePendingTransition(
                            R.anim.activity_no_animation,
                            R.anim.activity_no_animation
                        )
                    }

                    is OpenAuthScreen -> {
                        startActivity(
                            Intent(requireContext(), DefaultAuthActivity::class.java)
                        )
                    }

                    is OpenMainScreen -> {
                        val intent = IntentFactory.createMainIntent(
                            context = requireContext(),
                            giftMessage = event.giftMessage,
                        )
                        // NEW_TASK with CLEAR_TASK drops the whole current task, this paywall
                        // included, so Back cannot return to it.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivity(intent)
                    }
                }
            }.launchIn(lifecycleScope)


    /**
     * The wrapper is built only once from the first attached context, and later calls keep it.
     */
    fun ensureComponent() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The volatile read skips the lock once the field is set, and the
        // inner check stops two threads from both creating dagger.hilt.android.internal.managers.FragmentComponentManager.
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = dagger.hilt.android.internal.managers.FragmentComponentManager(this)
                }
            }
        }
        // The !! holds because the field was assigned above and is never reset to null.
        return generatedComponent!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attachment super.getContext() is null, so this returns null. After attachment
        // callers get the wrapper, not the host context.
        if (super.getContext() == null && !componentInjected) return null
        ensureComponent()
        return contextWrapper
    }

    /**
     * androidx's super.onAttach(Context) calls the Activity overload below when hosted by an
     * activity, so its check runs first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A repeat attach must be to the same activity the wrapper was built on; otherwise
        // checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater onto the wrapper makes inflated views see the wrapper as their
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The paywall UI is Compose in the binding's ComposeView, in the app's theme.
        (binding as FragmentComposeBinding).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) {
                PaywallFlipBoxScreen(
                    viewModel = viewModel
                )
            }
        }
    }

}
