/*
 * Emits PackageSelected with the screen state's package data into the view model's actions flow;
 * the scope argument goes unused.
 */
package app.promo

import app.subscribe.ui.PackageScreenData
import app.core.PackageSelected
import kotlinx.coroutines.CoroutineScope

class SelectedProxyEmitter(
    private val viewModel: PromoViewModel,
    private val state: PackageScreenData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.actions.emit(PackageSelected(state.packageData))
    }
}
