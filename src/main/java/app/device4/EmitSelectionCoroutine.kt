/*
 * Emits PlayClicked with the event's tvStream and liveSchedule onto the view model's uiEvents, and
 * run suspends until emit returns.
 */
package app.device4

import action.PlayClicked
import action.Data

class EmitSelectionCoroutine(
    private val viewModel: ChannelViewModel,
    private val event: Data
) {
    suspend fun run() {
        this.viewModel.uiEvents.emit(PlayClicked(this.event.tvStream, this.event.liveSchedule))
    }
}
