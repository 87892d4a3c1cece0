package app.download.quality

import android.content.Context
import app.download4.ReleaseRepository
import app.download4.RestStorageFacade
import app.model.AvailableReleaseQuality
import app.model.DownloadedRelease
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
     * Prepares [helper], picks its tracks by the quality chosen in the settings (DownloadTrackSelector)
     * and queues the release with the chosen tracks' download request.
     */
    suspend fun selectTracks(
        helper: DownloadHelper, vendorName: String, quality: ReleaseQualityType, tracks: AvailableReleaseQuality?,
        context: Context, release: DownloadedRelease, title: String
    ): DownloadedRelease =
        DownloadTrackSelector(this, helper, vendorName, quality, tracks, context, release, title).prepareDownload()
}
