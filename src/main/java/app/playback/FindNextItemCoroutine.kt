/*
 * Reads every repository entry, keeps the one whose id equals selectedSeason, filters it down to
 * downloaded items, and steps one position past itemId.
 */
package app.playback

import app.model.DownloadedRelease
import kotlinx.coroutines.CoroutineScope

// Finds the release of the downloaded episode that follows itemId in the selected season
class FindNextItemCoroutine(private val viewModel: PlayerViewModel, private val itemId: Int) : suspend (CoroutineScope) -> DownloadedRelease? {
    override suspend fun invoke(scope: CoroutineScope): DownloadedRelease? {
        val main = viewModel.releaseRepository.getAllEntries()
        // This returns null when no entry matches the selected season; the next find does the same
        // when itemId is not among the downloaded items.
        val currentRelease = main.find { it.id == viewModel.selectedSeason } ?: return null
        val downloadedData = viewModel.filterDownloadedItems(currentRelease)
        val currentData = downloadedData.find { it.id == itemId } ?: return null
        try {
            val currentIndex = downloadedData.indexOf(currentData)
            // The last item has no successor. With 3 items and itemId at index 2, the test 2 < 2
            // fails and the method returns null.
            if (currentIndex < downloadedData.size - 1) {
                val nextData = downloadedData[currentIndex + 1]
                return currentRelease.downloadedReleases.find { it.epId == nextData.id }
            }
        } catch (e: Throwable) {
        }
        return null
    }
}
