/*
 * Hosts the SMS code verification screen: a Compose view backed by `SmsVerificationViewModel`,
 * plus an SMS consent receiver that is registered only while the fragment is resumed. `onCreate`
 * starts the consent request and copies `ARG_DURATION` into the view model's `resendSeconds`,
 * which the countdown label reads. `createViewJob` collects the view model's effects and turns
 * them into navigation or messages. The component manager and wrapped context are created lazily
 * on attach and reused by `getContext` and `onGetLayoutInflater`.
 */
package app.ui4

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.app.sms.SmsBroadcastReceiver
import app.base.BaseLifecycleFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.melvirel.UiUtils
import app.errors.OpenNextStep
import app.errors.ResendRequest
import app.errors.ShowErrorEvent
import app.player.util.AuthorizeRouter
import app.player.util.MainRouter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import javax.inject.Inject
import com.google.android.gms.auth.api.phone.SmsRetriever
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VerificationFragment :
    BaseLifecycleFragment(FragmentComposeBinding::inflate),
    GeneratedComponentManager<Any> {
    private var _componentContext: Context? = null
    private var _disableGetContextFix = false
    private var _hilt_injected = false
    private val _hilt_lock = Any()

    @Volatile
    private var _hilt_generatedComponentManager: FragmentComponentManager? = null
    @Inject
    lateinit var authorizeRouter: AuthorizeRouter

    /**
     * Double-checked locking: the volatile field is tested without the lock, then again under
     * `_hilt_lock`, so concurrent callers end up sharing one manager.
     */
    override fun generatedComponent(): Any {
        if (_hilt_generatedComponentManager == null) {
            synchronized(_hilt_lock) {
                if (_hilt_generatedComponentManager == null) {
                    _hilt_generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return _hilt_generatedComponentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {

        val context = super.getContext()
        // With no host context and the flag off, this returns null; otherwise it returns the
        // wrapped context, creating it on first use.
        return if (context == null && !_disableGetContextFix) null else {
            initContext()
            _componentContext

        }
    }

    val viewModel: Lazy<SmsVerificationViewModel> = viewModels()
    /**
     * Registered as a field initializer, so it exists before the fragment is created; the SMS
     * receiver is given this launcher.
     */
    val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 7))
    /**
     * Lazy so the same receiver instance is registered in `onResume` and unregistered in
     * `onPause`; unregistering an instance that was never registered throws.
     */
    private val smsReceiver: Lazy<SmsBroadcastReceiver> =
            lazy { SmsBroadcastReceiver(resultLauncher) }

    override val presenter: SmsVerificationViewModel get() = viewModel.value

    /**
     * The job runs in `lifecycleScope`, so collection stops when the fragment's lifecycle is
     * destroyed.
     */
    override fun createViewJob(): Job {
        val effects = viewModel.value.effects
        return effects.onEach { event ->
            when (event) {
                // A resend request is answered by navigating back from this screen.
                ResendRequest -> {
                    val dispatcher = requireActivity().onBackPressedDispatcher
                    dispatcher.onBackPressed()
                }

                is OpenNextStep -> {
                    // The cast requires the injected router to be a `MainRouter`; any other type
                    // throws `ClassCastException`.
                    val router = authorizeRouter
                    val nextStep = event.nextStep
                    (router as MainRouter).handleNextStep(
                            requireActivity(),
                            nextStep
                    )
                }

                is ShowErrorEvent -> UiUtils.showMessage(view, event.resId)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Wraps the base context only once; later calls keep the first wrapper.
     */
    private fun initContext() {
        if (_componentContext == null) {
            _componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    /**
     * Only sets the flag, so repeated calls from both `onAttach` overloads do nothing.
     */
    private fun injectDependencies() {
        if (!_hilt_injected) {
            _hilt_injected = true
            // authorizeRouter is filled by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override public fun onAttach(context: Context) {

        super.onAttach(context)
        initContext()
        injectDependencies()
    }

    override public fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Begins waiting for one incoming SMS with user consent; the resulting broadcast reaches
        // `smsReceiver` once it is registered in `onResume`.
        SmsRetriever.getClient(requireContext())
                .startSmsUserConsent("ExampleTV")
        val arguments: Bundle? = arguments
        // A missing bundle gives 0, and `getInt` also returns 0 for a missing key.
        val duration = arguments?.getInt("ARG_DURATION") ?: 0
        val verificationViewModel = viewModel.value
        verificationViewModel.resendSeconds = duration
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val super_onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return super_onGetLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                super_onGetLayoutInflater,
                this
            )
        )
    }

    /**
     * Unregistering before `super.onPause` mirrors registering after `super.onResume`, so the
     * receiver is live only while the fragment is resumed.
     */
    override fun onPause() {
        val context = requireContext()
        context.unregisterReceiver(smsReceiver.value)
        super.onPause()
    }

    /**
     * `SEND_PERMISSION` limits who may send the `SMS_RETRIEVED` broadcast, and the null handler
     * makes `onReceive` run on the main thread.
     */
    override fun onResume() {
        super.onResume()
        // 2 = ContextCompat.RECEIVER_EXPORTED
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver.value,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            SmsRetriever.SEND_PERMISSION,
            null,
            2
        )
    }

    override public fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)
        // The cast relies on the base class having inflated the binding via
        // `FragmentComposeBinding::inflate` passed to its constructor.
        val binding = this.binding as FragmentComposeBinding
        val componentContent = composableLambdaInstance(
            85455455,
            true,
            ContentLambda(this, 1)
        )
        binding.composeView.setContent(componentContent as @Composable () -> Unit)
    }

    /**
     * The Activity overload also runs on attach; the check fails if a context wrapped earlier
     * belongs to a different activity.
     */
    override fun onAttach(activity: Activity) {

        super.onAttach(activity)
        val context = _componentContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        injectDependencies()
    }
}
