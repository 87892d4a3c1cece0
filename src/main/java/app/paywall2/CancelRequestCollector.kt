/*
 * Puts a CancelRequest event on the view model's skipChannel.
 */
package app.paywall2

import app.tv.payment.CancelRequest

class CancelRequestCollector(private val viewModel: PaywallViewModel) {
    suspend operator fun invoke() {
        viewModel.skipChannel.emit(CancelRequest)
    }
}
