/*
 * Forwards the item's ekId and epId as an ItemSummaryEvent on downloadStateEvents, suspending for
 * as long as emit does.
 */
package app.download.episodes

import app.download2.DownloadEpisodeItem
import app.download2.ItemSummaryEvent

suspend fun ItemSummaryAction(viewModel: EpisodeSelectionViewModel, action: DownloadEpisodeItem) {
    viewModel.downloadStateEvents.emit(
        ItemSummaryEvent(
            action.ekId,
            action.epId
        )
    )
}
