/*
 * Runs UpdateDownloadedReleaseAction in one Realm write; the action takes progress before
 * episodeId, the reverse of the order in this constructor.
 */
package app.downloads.store

class UpdateDownloadedReleaseJob(
    private val repository: ContextRealmStore,
    private val episodeId: Int,
    private val progress: Float,
    private val updatedAt: Long
) {
    
    suspend operator fun invoke() {
        repository.realm()
            .write(
                UpdateDownloadedReleaseAction(
                    progress, episodeId, updatedAt
                )
            )
    }
}
