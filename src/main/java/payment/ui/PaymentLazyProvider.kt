/*
 * Builds the payment view-model factory on demand from the activity, the user locale, the shared
 * state, the SDK authenticator, the environment manager and coreComponent; it throws
 * IllegalStateException if the SDK instance is unset when invoked.
 */
package payment.ui

import app.cardbinding.PaymentViewModelFactory
import app.locale.getUserLocale
import app.sdk.PaySdk

internal class PaymentLazyProvider(
    private val owner: PaymentFragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return PaymentViewModelFactory(
            application = owner.requireActivity().application,
            userLocale = owner.requireActivity().getUserLocale(),
            stateViewModel = owner.stateViewModel.value,
            authenticator = (PaySdk.instance
                ?: throw IllegalStateException("Yandex Pay must be initialized before use."))
                .components().authenticator,
            environmentHolder = owner.activityLauncher.environmentManager,
            statsReporter = owner.coreComponent.a(),
        )
    }
}
