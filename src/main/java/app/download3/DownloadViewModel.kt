/*
 * Builds one download banner state from the stored releases and publishes it through a StateFlow.
 * A recompute runs once at start-up and again on every emission of the settings and cache flows.
 * Each recompute reads all releases on the IO dispatcher, classifies them on the Default
 * dispatcher and writes Loading, Paused or IdleState. A mutex keeps recomputes from overlapping,
 * so a stale result cannot overwrite a newer one.
 */
package app.download3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.BaseApplication
import app.download.DownloadDependencies
import app.download4.ReleaseRepository
import app.model.DownloadState
import app.subscription.fileNameFor
import dagger.hilt.android.lifecycle.HiltViewModel
import download.episode.DownloadEpisodeService
import info.zalvirex.btv.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val releaseRepository: ReleaseRepository,
    downloadEpisodeService: DownloadEpisodeService,
    downloadHelper: DownloadDependencies
) : ViewModel() {
    /**
     * Backing flow, written only by updateState; it stays IdleState until the first recompute
     * finishes.
     */
    private val downloadState = MutableStateFlow<UiState>(IdleState)
    val exposedState: StateFlow<UiState> = downloadState

    /**
     * Runs recomputes one at a time, in the order they were requested.
     */
    private val updateMutex = Mutex()

    /**
     * Both flows are collected in viewModelScope, so collection ends when the view model is
     * cleared; the extra launch computes the first state without waiting for either flow to emit.
     */
    init {
        downloadHelper.settings
            .onEach {
                updateState()
            }
            .launchIn(viewModelScope)
        downloadHelper.cache
            .onEach {
                updateState()
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            updateState()
        }
    }

    private suspend fun updateState() = updateMutex.withLock {
        withContext(Dispatchers.Default) {
            val releases = withContext(Dispatchers.IO) { releaseRepository.getReleases() }
            // Loading and preparing both count as active work, and currentDownload uses the same
            // predicate, so whenever this is true currentDownload is non-null.
            val isDownloadingInProgress = releases.any {
                it.downloadState == DownloadState.LOADING || it.downloadState == DownloadState.PREPARING
            }
            val pausedDownloadsCount = releases.count { it.downloadState == DownloadState.PAUSED }
            val currentDownload = releases.firstOrNull {
                it.downloadState == DownloadState.LOADING || it.downloadState == DownloadState.PREPARING
            }
            // Releases sharing the active item's ekId are treated as its series.
            val inCurrentSerie = releases.filter { it.ekId == currentDownload?.ekId }
            val downloadedInCurrentSerie =
                inCurrentSerie.filter { it.downloadState == DownloadState.DOWNLOADED }

            // An item whose ekTitle equals its fileNameFor result gets the film text; any other
            // item gets the series counter.
            val downloadingItemIsEpisode =
                currentDownload?.ekTitle != currentDownload?.fileNameFor()
            val downloadText = if (!downloadingItemIsEpisode) {
                BaseApplication.appContext.getString(R.string.downloading_short_film_text)
            } else {
                // The counter shows the position being fetched: with 5 releases in the series and
                // 2 already downloaded, the arguments are 3 and 5.
                BaseApplication.appContext.getString(
                    R.string.downloading_short_series_text,
                    downloadedInCurrentSerie.size + 1,
                    inCurrentSerie.size
                )
            }

            val progress = currentDownload?.percentage?.let { (it / 100).toFloat() }
            val isPreparing = currentDownload?.downloadState == DownloadState.PREPARING
            val title = currentDownload?.fileNameFor()
            val posterUrl = currentDownload?.posterUrl

            // Active downloads take priority over paused ones; Paused is only reached when nothing
            // is loading, so currentDownload and progress are null there.
            val state = when {
                isDownloadingInProgress -> Loading(downloadText, title, posterUrl, progress, isPreparing)
                pausedDownloadsCount > 0 -> Paused(progress)
                else -> IdleState
            }
            downloadState.value = state
        }
    }
}
