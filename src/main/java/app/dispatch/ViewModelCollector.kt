/*
 * Emits one PageEvent into the paywall view model's event flow.
 */
package app.dispatch

import subscribe.PageEvent

class ViewModelCollector(
    private val viewModel: PayWallViewModel
) {
    suspend fun collect() {
        viewModel.eventFlow.emit(PageEvent)
    }
}
