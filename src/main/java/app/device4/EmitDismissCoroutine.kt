/*
 * Emits TvScheduleClicked with the id of the event's tvStream onto the view model's uiEvents.
 */
package app.device4

import action.TvScheduleClicked
import action.Data

class EmitDismissCoroutine(
    private val viewModel: ChannelViewModel,
    private val event: Data
) {
    suspend fun run() {
        this.viewModel.uiEvents.emit(TvScheduleClicked(this.event.tvStream.id))
    }
}
