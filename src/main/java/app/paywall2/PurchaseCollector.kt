/*
 * Wraps the package from a PayButtonState in a PayButtonClicked event and emits it on the view
 * model's skipChannel.
 */
package app.paywall2

import app.tv.payment.PayButtonClicked
import app.tv.payment.PayButtonState

class PurchaseCollector(private val viewModel: PaywallViewModel,private val event: PayButtonState )  {
    suspend operator fun invoke() {
        viewModel.skipChannel.emit(PayButtonClicked(event.ekPackageMetadata))
    }
}
