package app.core3

import app.download4.ReleaseRepository
import app.model.DownloadedRelease

/**
 * The player's view of the downloaded releases: whether a uri is played from the device, its stored
 * download request and offline licence, and its download progress.
 */
class FileCache(val repository: ReleaseRepository) {
    suspend fun getDownloadedReleases(): List<DownloadedRelease> = repository.getAll()
}
