/*
 * Emits a ToggleSelectionEvent that carries the inverse of the item's selected flag and only that
 * item's epId.
 */
package app.download.episodes

import app.download2.DownloadEpisodeItem
import app.download2.ToggleSelectionEvent

suspend fun ToggleSelectionAllEffect(viewModel: EpisodeSelectionViewModel, action: DownloadEpisodeItem) {
    val selected = !action.selected
    viewModel.downloadStateEvents.emit(ToggleSelectionEvent(selected, action.epId))
}
