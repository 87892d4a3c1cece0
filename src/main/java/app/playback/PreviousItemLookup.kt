/*
 * Returns the downloaded release for the item just before episodeId, in filterDownloadedItems
 * order, within the season held in selectedSeason. It returns null when that season, the episode
 * or an earlier item is missing; for example, index 0 yields null.
 */
package app.playback

import app.model.DownloadedRelease

/** Найти предыдущий доступный эпизод в серии */
suspend fun PlayerViewModel.previousItemLookup(episodeId: Int): DownloadedRelease? {
    val ekInfo = releaseRepository.getAllEntries().find { it.id == selectedSeason } ?: return null
    val items = filterDownloadedItems(ekInfo)
    val episode = items.find { it.id == episodeId } ?: return null
    try {
        val index = items.indexOf(episode)
        if (index > 0) {
            val previousEpisode = items[index - 1]
            return ekInfo.downloadedReleases.find { it.epId == previousEpisode.id }
        }
    } catch (e: Throwable) { /* skip */ }
    return null
}
