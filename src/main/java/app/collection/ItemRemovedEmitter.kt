/*
 * Emits a TvClicked event that carries the item's streamId into the view model's click channel.
 */
package app.collection

import app.packages4.TvItem
import items.TvClicked

class ItemRemovedEmitter(
    private val viewModel: SearchViewModel,
    private val item: TvItem
) {
    suspend operator fun invoke() {
        viewModel.clickChannel.emit(TvClicked(item.streamId, ))
    }
}
