/*
 * Emits an EkClicked event holding the quadeVex ekId onto the view model's uiEvents.
 */
package app.device4

import action.EkClicked
import app.episode.QuadeVex

class EmitItemCoroutine(private val viewModel: ChannelViewModel, private val quadeVex: QuadeVex) {
    suspend fun run() {
        this.viewModel.uiEvents.emit(EkClicked(this.quadeVex.ekId))
    }
}
