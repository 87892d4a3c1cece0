/*
 * Emits an ItemSummaryEvent built from the item's ekId and epId, the same event that
 * ItemSummaryAction emits.
 */
package app.download.episodes

import app.download2.DownloadEpisodeItem
import app.download2.ItemSummaryEvent

suspend fun ShowItemDetailsEffect(viewModel: EpisodeSelectionViewModel, action: DownloadEpisodeItem) {
    viewModel.downloadStateEvents.emit(ItemSummaryEvent(action.ekId, action.epId))
}
