/*
 * A write-transaction body that sets download progress on the first stored release whose epId
 * equals the episode id; if no release matches, the transaction changes nothing.
 */
package app.downloads.store

import io.realm.kotlin.MutableRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class UpdateDownloadedReleaseAction(
    private val progress: Float,
    private val episodeId: Int,
    private val updatedAt: Long
) : (MutableRealm) -> Unit {

    override fun invoke(realmTransaction: MutableRealm) {
        (realmTransaction.query(DownloadedReleaseRealm::class, "epId == $0", episodeId).first()
            .find() as? DownloadedReleaseRealm)?.let {
            it.percentage = progress
            it.remainingTime = updatedAt
        }
    }
}
