/*
 * Removes one stored release, by its id, through the repository of the dependencies.
 */
package app.download

class RemoveDownloadAction(
    private val manager: DownloadDependencies,
    private val downloadId: Int
) {
    suspend fun run() = manager.repository.removeRelease(downloadId)
}
