/*
 * Loads the season page, refreshing it once if it is missing, and selects the episode ids. It then
 * builds a bottom sheet with a download action and a delete action for those ids and shows it from
 * the given context.
 */
package app.download

import android.content.Context
import app.model.NotFoundException
import info.zalvirex.btv.R

internal suspend fun showDownloadDialogContinuation(host: DownloadListController, seasonId: Int, episodeId: Int?, context: Context) {
    // A missing page is refreshed once and then loaded again
    val info = try {
        host.repository.loadPage(seasonId)
    } catch (e: NotFoundException) {
        host.repository.refreshPage(seasonId)
        host.repository.loadPage(seasonId)
    }
    val selected = host.selectEpisodeIds(info, episodeId)
    val dialog = CardPayBottomSheet()
    dialog.addItem(R.string.download_now, DownloadLastEpisodesAction(host, seasonId, selected, context, 1))
    // The label reads as a season delete when an episodeId was given and as a delete of all series
    // otherwise.
    val deleteTextRes = if (episodeId != null) R.string.delete_season else R.string.delete_all_series
    dialog.addItem(deleteTextRes, DeleteSeasonAction(host, selected, 3))
    dialog.showFromContext(context)
}
