/*
 * Emits BuyButtonClicked with the screen state's package data into the view model's actions flow;
 * the scope argument goes unused.
 */
package app.promo

import app.subscribe.ui.BuyButtonClicked
import app.subscribe.ui.PackageScreenData
import kotlinx.coroutines.CoroutineScope

class ProxyFlowEmitter(
    private val viewModel: PromoViewModel,
    private val state: PackageScreenData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.actions.emit(BuyButtonClicked(state.packageData))
    }
}
