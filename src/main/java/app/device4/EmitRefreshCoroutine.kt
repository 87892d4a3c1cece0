/*
 * Emits SendClicked with the event's stream and live schedule onto uiEvents, and run suspends
 * until emit returns.
 */
package app.device4

import action.SendClicked
import action.Data

class EmitRefreshCoroutine(
    private val viewModel: ChannelViewModel,
    private val event: Data
) {
    suspend fun run() {
        this.viewModel.uiEvents.emit(SendClicked(this.event.tvStream, this.event.liveSchedule))
    }
}
