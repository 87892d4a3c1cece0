package app.download.quality

import android.content.Context
import app.download4.ReleaseRepository
import app.download4.RestStorageFacade
import app.model.AvailableReleaseQuality
import app.model.DownloadedRelease
import app.model.ReleaseQuality
import app.model.enums.ReleaseQualityType
import com.google.android.exoplayer2.offline.DownloadHelper
import download.ReleaseRepositoryHolder

/**
 * Groups the repositories that DownloadTrackSelector passes to request building and statistics.
 */
class DownloadRepositories(
    val releaseRepository: ReleaseRepository,
    val contentRepository: RestStorageFacade,
    val downloadKeysHelper: ReleaseRepositoryHolder
) {
    /**
     * Keeps the prepared release with the quality chosen in the settings (its size and bitrate as
     * the release offers it) and no stream keys, so the whole stream is downloaded.
     */
    suspend fun selectTracks(
        helper: DownloadHelper, streamToken: String, quality: ReleaseQualityType, tracks: AvailableReleaseQuality?,
        context: Context, release: DownloadedRelease, title: String
    ): DownloadedRelease {
        helper.release()
        val offered = when (quality) {
            ReleaseQualityType.SD -> tracks?.sdQuality
            ReleaseQualityType.HD -> tracks?.hdQuality
            ReleaseQualityType.FHD -> tracks?.fhdQuality
        }
        val prepared = release.copy(releaseQuality = offered ?: ReleaseQuality(quality, 0, 0))
        releaseRepository.save(prepared)
        return prepared
    }
}
