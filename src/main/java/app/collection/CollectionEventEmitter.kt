/*
 * Emits an EkClicked event that carries the item's ekId into the view model's click channel.
 */
package app.collection

import app.episode.QuadeVex
import items.EkClicked

class CollectionEventEmitter(
    private val viewModel: SearchViewModel,
    private val item: QuadeVex
) {
    suspend operator fun invoke() {
        viewModel.clickChannel.emit(EkClicked(item.ekId, ))
    }
}
