/*
 * Builds the status value for a show's download control, covering either one season or the whole
 * show, from the stored download records. run loads the show page, picks the relevant episode ids
 * through DownloadListController.selectEpisodeIds, and then sorts the show's records by state,
 * keeping only those episode ids. A when then picks the first matching case in this priority:
 * loading, preparing, queued, nothing downloaded, partly downloaded, fully downloaded. Each case
 * wraps a localized string built with the application-wide context.
 */
package app.download

import android.text.format.DateUtils
import app.bootstrap.BaseApplication
import app.episodes.ui.Loading2
import app.episodes.ui.NotDownloaded
import app.episodes.ui.PartDownload
import app.episodes.ui.Preparing2
import app.episodes.ui.Queued
import app.episodes.ui.FullDownloaded
import app.model.DownloadState
import app.errors.NotFoundException
import info.zalvirex.btv.R

class BuildDownloadStatusAction(
    private val controller: DownloadListController,
    private val showId: Int,
    private val seasonId: Int?
) {
    suspend fun run(): Any {
        // Records whose ekId belongs to another show are dropped here, so every later count refers
        // to this show only.
        val downloads = controller.settings.getAll().filter { it.ekId == showId }

        // If the page is not stored, it is fetched and stored, then loaded again; a second
        // NotFoundException from that retry escapes run.
        val ekInfo = try {
            controller.repository.loadPage(showId)
        } catch (e: NotFoundException) {
            controller.repository.fetchAndStore(showId)
            controller.repository.loadPage(showId)
        }

        val episodeIds = DownloadListController.selectEpisodeIds(controller, ekInfo, seasonId)
        // The season number is null when no seasonId was given or when no season has that id, and
        // the text then falls back to the whole-series strings.
        val currentSeason = seasonId?.let {
            ekInfo.seasons.firstOrNull { season -> season.id == it }
        }?.number

        // Each bucket also requires epId in episodeIds, so records for episodes outside the
        // selected season are not counted.
        val downloadedDownloads =
            downloads.filter { it.downloadState == DownloadState.DOWNLOADED && it.epId in episodeIds }
        val loadingDownloads =
            downloads.filter { it.downloadState == DownloadState.LOADING && it.epId in episodeIds }
        val preparingDownloads =
            downloads.filter { it.downloadState == DownloadState.PREPARING && it.epId in episodeIds }
                .any()
        val queuedDownloads =
            downloads.filter { it.downloadState == DownloadState.QUEUE && it.epId in episodeIds }

        // The order of the branches decides the result. For example, with 5 episodes, 2
        // downloaded, 1 loading and 1 queued, the loading branch wins and shows 3 of 5.
        return when {
            loadingDownloads.any() -> {
                // The remaining times of all loading records are summed, and formatElapsedTime
                // reads the total as seconds.
                val remainingTime = loadingDownloads.sumOf { telecastInfo -> telecastInfo.remainingTime }
                val timeText = DateUtils.formatElapsedTime(remainingTime)
                // The +1 counts the item in progress, so 2 finished gives 3 of the total, even
                // when several records are loading.
                val processedCount = downloadedDownloads.size + 1

                Loading2(
                    getGlobalContext().getString(
                        R.string.downloading_items,
                        processedCount,
                        episodeIds.size
                    ) + (if (timeText.isBlank()) "" else getGlobalContext().getString(R.string.downloading_items_remaining, timeText))
                )
            }

            preparingDownloads -> {
                Preparing2(
                    getGlobalContext().getString(
                        R.string.preparing_items,
                        downloadedDownloads.size + 1,
                        episodeIds.size
                    )
                )
            }

            queuedDownloads.any() -> {
                Queued(
                    getGlobalContext().getString(
                        R.string.queue_items,
                        queuedDownloads.size,
                        episodeIds.size
                    )
                )
            }

            // Reached only when nothing is loading, preparing or queued, so an empty downloaded
            // list means no download at all.
            downloadedDownloads.isEmpty() -> {
                NotDownloaded(
                    currentSeason?.let {
                        getGlobalContext().getString(R.string.download_season, it)
                    } ?: getGlobalContext().getString(R.string.download_all_series)
                )
            }

            downloadedDownloads.size < episodeIds.size -> {
                PartDownload(
                    getGlobalContext().getString(
                        R.string.part_downloaded_season,
                        downloadedDownloads.size,
                        episodeIds.size
                    )
                )
            }

            else -> {
                FullDownloaded(
                    currentSeason?.let {
                        getGlobalContext().getString(
                            R.string.downloaded_season,
                            it,
                            downloadedDownloads.size,
                            episodeIds.size
                        )
                    } ?: getGlobalContext().getString(
                        R.string.downloaded_series_button,
                        downloadedDownloads.size,
                        episodeIds.size
                    )
                )
            }
        }
    }
}

/**
 * All strings come from BaseApplication.globalContext rather than from a Context passed in.
 */
private fun getGlobalContext() = BaseApplication.globalContext
