/*
 * Hosts the authorization screen. onCreate registers two activity-result launchers, and their
 * contracts and result callbacks all wrap the same view model through AuthResultCallbacks kinds 0
 * to 3. onViewCreated binds the view and wires the loading and launch streams to
 * AuthStateObserver. On first creation it also reads the start options: ordinal 0 reuses a stored
 * token or asks for the auth flow, and ordinal 1 opens user selection directly.
 */
package payment.ui

import actions.Authorized
import actions.SetToken
import actions.TokenDecoded

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import contracts.AuthSdkContract

import databinding.YandexpayAuthorizationFragmentBinding

import delegates.NotNullDelegate

import holders.FragmentScopedValue

import info.zalvirex.btv.R

import metrica.MetricaEvent

import models.OAuthToken

import producers.StoreProducer

import tokens.TokenDecoder

import viewmodels.AuthResultCallbacks
import app.cardbinding.AuthorizationViewModel

class AuthorizationFragment :
    BaseAuthFragment<AuthorizationViewModel>(R.layout.yandexpay_authorization_fragment) {

    internal var binding: YandexpayAuthorizationFragmentBinding? = null

    val viewModelFactory = FragmentScopedValue(this, AuthDependencyProvider(this, 0))

    /**
     * The view model's store owner is the fragment itself (provider kind 1), and its factory comes
     * from provider kind 2.
     */
    val viewModel: AuthorizationViewModel by o3.a_2.s(
        this,
        AuthorizationViewModel::class,
        StoreProducer(AuthDependencyProvider(this, 1), 12),
        AuthDependencyProvider(this, 2)
    )

    /**
     * Launcher for AuthSDK Authentication Activity.
     */
    internal var authSdkActivityLauncher: ActivityResultLauncher<List<String>> by NotNullDelegate(0.toByte(), 25)

    /**
     * Launcher for AuthSDK Select User Activity.
     */
    internal var selectUserActivityLauncher: ActivityResultLauncher<List<String>> by NotNullDelegate(0.toByte(), 25)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val authViewModel = viewModel
        // Result launchers must be registered before the fragment is started, which is why this
        // happens in onCreate. The view-bound code that runs later reads these delegated
        // properties.
        authSdkActivityLauncher = registerForActivityResult(
            AuthSdkContract(AuthResultCallbacks(authViewModel, 0)),
            AuthResultCallbacks(authViewModel, 1)
        )

        val selectUserViewModel = viewModel
        selectUserActivityLauncher = registerForActivityResult(
            AuthSdkContract(AuthResultCallbacks(selectUserViewModel, 2)),
            AuthResultCallbacks(selectUserViewModel, 3)
        )
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = YandexpayAuthorizationFragmentBinding.bind(view)

        viewModel.loading.observe(viewLifecycleOwner, AuthStateObserver(this, 0))
        viewModel.launchAuthSdk.observe(viewLifecycleOwner, AuthStateObserver(this, 1))

        // This is skipped when the fragment is recreated with saved state, so a configuration
        // change neither relaunches an auth screen nor dispatches the token again.
        if (savedInstanceState == null) {
            when (readStartOptions(arguments).ordinal) {
                0 -> {
                    val authViewModel = viewModel
                    // Either the stored OAuthToken or its value may be null, and both cases fall
                    // into the launch branch.
                    val token = (authViewModel.tokenStorage.read() as OAuthToken?)?.value
                    if (token != null) {
                        // A stored token is reused instead of starting the AuthSDK flow
                        val oAuthToken = OAuthToken(token)
                        val events = authViewModel.events
                        // Authorized is dispatched whether or not the token decodes. TokenDecoded
                        // is added only when decoding yields a result.
                        events.dispatch(SetToken(token))
                        events.dispatch(Authorized)
                        if (TokenDecoder.decode(oAuthToken) != null) {
                            events.dispatch(TokenDecoded)
                        }
                    } else {
                        // launchAuthSdk is the stream that AuthStateObserver kind 1 observes in
                        // order to start the auth launcher.
                        authViewModel.launchAuthSdk.k(null)
                        authViewModel.metrica.report(MetricaEvent.AUTHORIZATION_REQUIRED)
                    }
                }
                1 -> {
                    selectUserActivityLauncher.launch(ba.m_2.w0(resources.getStringArray(
                        R.array.yandexpay_authsdk_scopes
                    )))
                }
            }
        }
    }

    companion object {
        /**
         * Missing arguments or a missing start_options entry throw NullPointerException. An entry
         * of any other type fails the cast with ClassCastException.
         */
        private fun readStartOptions(arguments: Bundle?): StartOptions {
            val serializable = arguments?.getSerializable("start_options")
                ?: throw NullPointerException("null cannot be cast to non-null type com.yandex.pay.core.ui.fragments.AuthorizationFragment.StartOptions")
            return serializable as StartOptions
        }
    }
}
