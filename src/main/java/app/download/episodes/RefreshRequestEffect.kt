/*
 * Emits the RefreshRequest singleton, which has no payload, on the view model's
 * downloadStateEvents.
 */
package app.download.episodes

import app.download2.RefreshRequest

suspend fun RefreshRequestEffect(viewModel: EpisodeSelectionViewModel) {
    viewModel.downloadStateEvents.emit(RefreshRequest)
}
