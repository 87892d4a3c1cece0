/*
 * Emits FavoritesSelected, pairing the enabled flag captured at construction with the event's
 * tvStream, onto the view model's uiEvents.
 */
package app.device4

import action.FavoritesSelected
import action.Data

class EmitToggleCoroutine(
    private val viewModel: ChannelViewModel,
    private val enabled: Boolean,
    private val event: Data
) {
    suspend fun run() {
        this.viewModel.uiEvents.emit(FavoritesSelected(this.enabled, this.event.tvStream))
    }
}
