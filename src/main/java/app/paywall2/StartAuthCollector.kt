/*
 * Emits StartAuth on the view model's skipChannel for the paywall to handle.
 */
package app.paywall2

import app.tv.payment.StartAuth

class StartAuthCollector(private val viewModel: PaywallViewModel)  {
     suspend operator fun invoke() {
        viewModel.skipChannel.emit(StartAuth)
    }
}
