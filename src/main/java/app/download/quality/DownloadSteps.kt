package app.download.quality

import android.content.Context
import app.model.DownloadedRelease
import com.google.android.exoplayer2.offline.DownloadRequest
import exception.TrackInfo
import mediaquality.SelectTracksContinuation
import mediaquality.TrackSelector
import model.ReleaseQuality
import quality.Quality
import track.TrackSource

// The steps DownloadTrackSelector.prepareDownload calls, each run by its coroutine class.

suspend fun runTrackSelection(selector: TrackSelector, source: TrackSource): List<TrackInfo> =
    SelectTracksContinuation(selector, source).run()

suspend fun buildDownloadRequest(
    tracks: Array<TrackInfo>, existingQuality: ReleaseQuality?, repositories: DownloadRepositories, context: Context,
    source: TrackSource, release: DownloadedRelease, releaseId: String, quality: Quality
): DownloadItemHolder =
    BuildDownloadRequestCoroutine(arrayOf<TrackInfo?>(*tracks), existingQuality, repositories, context, source, release, releaseId, quality)
        .invokeSuspend()

suspend fun sendDownloadStatistics(
    repositories: DownloadRepositories, request: DownloadRequest, release: DownloadedRelease, quality: ReleaseQuality?
): DownloadedRelease = SendDownloadStatisticsCoroutine(repositories, request, release, quality).invokeSuspend()
