/*
 * Builds one of three objects, chosen by kind, so AuthorizationFragment can feed its view model
 * lookup from a single class. Kind 0 gathers the component's dependencies, builds an
 * AuthorizationViewModel and wraps it in InstanceFactory. Kind 1 returns the fragment itself, and
 * any other kind returns a DelegatingFactory.
 */
package payment.ui

import auth.AuthSdkFactory
import auth.AuthSdkTokenProvider

import app.playback3.ComponentLocator

import factories.InstanceFactory

import providers.DelegatingFactory

import app.cardbinding.AuthorizationViewModel

class AuthDependencyProvider(
    private val fragment: AuthorizationFragment,
    private val kind: Int
) : () -> Any {
    // kind 0 builds the view model factory, 1 supplies the store owner, any other kind the factory producer
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The component is looked up from the fragment on every kind 0 invoke, so the fragment
            // must be able to reach it at that point.
            val component = ComponentLocator.get(fragment)
            val sdkDependencies = component.sdkDependencies
            val context = sdkDependencies.context
            val metrica = sdkDependencies.metrica()
            val application = component.application
            val events = component.events
            val buildConfig = component.buildConfig
            val oAuthTokenStorage = sdkDependencies.oAuthTokenStorage
            val authSdkFactory = AuthSdkFactory(context)
            // Both auth SDK helpers are built from the same context taken from the SDK
            // dependencies.
            val tokenProvider = AuthSdkTokenProvider(context, authSdkFactory)
            val viewModel = AuthorizationViewModel(
                application,
                events,
                buildConfig,
                metrica,
                tokenProvider,
                oAuthTokenStorage
            )
            InstanceFactory(viewModel)
        }
        1 -> {
            fragment
        }
        else -> {
            DelegatingFactory(io.sentry.cache.a_2(fragment, 17), 0)
        }
    }
}
