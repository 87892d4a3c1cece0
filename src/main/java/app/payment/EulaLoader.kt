/*
 * Emits a navigation event that opens the EULA text in a browser.
 */
package app.payment

import payment.screen.OpenBrowserScreen

suspend fun loadEula(viewModel: PurchaseViewModel) {
    viewModel.navigationFlow.emit(OpenBrowserScreen("http://api.provider.example/eula.txt"))
}
