/*
 * Chooses which tracks of one release to download and hands them on to build the download request.
 * A selector is picked by provider name and run against the track source on the default
 * dispatcher. Its video tracks are sorted into height buckets so the quality mode can pick one,
 * while every audio and subtitle track is kept. The chosen tracks, the preference matching the
 * mode and the release go to buildDownloadRequest, whose artifacts feed sendDownloadStatistics;
 * that call's result is what prepareDownload returns.
 */
package app.download.quality

import android.content.Context
import android.util.Log
import app.model.AvailableReleaseQuality
import app.model.DownloadedRelease
import exception.TrackInfo
import exception.TrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediaquality.DashTrackSelector
import mediaquality.DownloadTrackLogger
import mediaquality.HlsTrackSelector
import quality.Quality
import track.TrackSource

class DownloadTrackSelector(
    private val repositories: DownloadRepositories,
    private val trackSource: TrackSource,
    private val providerName: String,
    private val qualityMode: Quality,
    private val qualityPreferences: AvailableReleaseQuality?,
    private val context: Context,
    private val item: DownloadedRelease,
    private val contentId: String
) {
    suspend fun prepareDownload(): DownloadedRelease {
        // Any provider name not listed falls back to the same selector type as the third named
        // one.
        val selector =
            when (providerName) {
                "MEGOGO" -> HlsTrackSelector()
                "AMEDIA" -> DashTrackSelector()
                "TV-ZAVR" -> DownloadTrackLogger()
                else -> DownloadTrackLogger()
            }

        val resolvedTracks = withContext(Dispatchers.Default) {
            runTrackSelection(selector, trackSource)
        }

        val videoTracks = resolvedTracks
            .filter { it.type == TrackType.TYPE_VIDEO }
            .toMutableList()

        // The first track above each height threshold is taken out; the best of the rest is the last fallback.
        videoTracks
            .firstOrNull { it.format.height > 1920 }
            ?.also { videoTracks.remove(it) }
        val fullHdQuality = videoTracks
            .firstOrNull { it.format.height > 1280 }
            ?.also { videoTracks.remove(it) }
        val uhdQuality = videoTracks
            .firstOrNull { it.format.height > 920 }
            ?.also { videoTracks.remove(it) }
        val topQuality = videoTracks.maxByOrNull { it.format.height }

        // When qualityPreferences is null, desiredQuality is null for every mode.
        val desiredQuality = when (qualityMode) {
            Quality.HD -> qualityPreferences?.hdQuality
            Quality.SD -> qualityPreferences?.sdQuality
            Quality.FHD -> qualityPreferences?.fhdQuality
        }

        // The buckets use the first match, not the tallest, so list order matters. For heights
        // 2160, 1080, 720 in that order: 2160 is dropped, fullHdQuality is null, uhdQuality is
        // 1080 and topQuality is 720. FHD and HD then both pick 1080 and SD picks 720. A track
        // above 1920 is never chosen.
        val chosenVideo = when (qualityMode) {
            Quality.HD -> uhdQuality ?: topQuality
            Quality.SD -> topQuality
            Quality.FHD -> fullHdQuality ?: uhdQuality ?: topQuality
        }

        val selectedTracks = mutableListOf<TrackInfo>()

        // If every video track was removed or none existed, only audio and subtitle tracks are
        // sent on.
        chosenVideo?.let {
            Log.d("DownloadService", "Selected video quality: " + it.format.height)
            selectedTracks += it
        }

        selectedTracks += resolvedTracks.filter {
            it.type == TrackType.TYPE_AUDIO
        }

        selectedTracks += resolvedTracks.filter {
            it.type == TrackType.TYPE_SUBTITLE
        }

        val downloadArtifacts = withContext(Dispatchers.Default) {
            buildDownloadRequest(
                selectedTracks.toTypedArray(),
                desiredQuality,
                repositories,
                context,
                trackSource,
                item,
                contentId,
                qualityMode
            )
        }

        return withContext(Dispatchers.Default) {
            sendDownloadStatistics(
                repositories,
                downloadArtifacts.downloadRequest,
                downloadArtifacts.downloadedRelease,
                downloadArtifacts.backendReleaseQuality
            )
        }
    }
}
