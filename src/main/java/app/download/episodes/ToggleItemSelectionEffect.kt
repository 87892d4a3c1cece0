/*
 * Requests the opposite of the item's current selected flag: an unselected item yields
 * ToggleSelectionEvent(true, epId), and a selected one yields ToggleSelectionEvent(false, epId).
 */
package app.download.episodes

import app.download2.DownloadEpisodeItem
import app.download2.ToggleSelectionEvent

suspend fun ToggleItemSelectionEffect(viewModel: EpisodeSelectionViewModel, action: DownloadEpisodeItem) {
    val selected = !action.selected
    viewModel.downloadStateEvents.emit(
        ToggleSelectionEvent(
            selected,
            action.epId
        )
    )
}
