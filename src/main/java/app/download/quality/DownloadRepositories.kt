package app.download.quality

import app.download4.ReleaseRepository
import app.download4.RestStorageFacade
import download.ReleaseRepositoryHolder

/**
 * Groups the repositories that DownloadTrackSelector passes to request building and statistics.
 */
class DownloadRepositories(
    val releaseRepository: ReleaseRepository,
    val contentRepository: RestStorageFacade,
    val downloadKeysHelper: ReleaseRepositoryHolder
) : DownloadRepositoryContract
