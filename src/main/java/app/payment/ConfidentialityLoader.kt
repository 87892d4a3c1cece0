/*
 * Opens a fixed confidentiality document by emitting OpenBrowserScreen on the view model's
 * navigation flow.
 */
package app.payment

import payment.screen.OpenBrowserScreen

class ConfidentialityLoader(private val viewModel: PurchaseViewModel) {

    suspend fun load() {
        val url: String = "http://api.tvservice.example/confidentiality.txt"
        viewModel.navigationFlow.emit(OpenBrowserScreen(url))
    }
}
