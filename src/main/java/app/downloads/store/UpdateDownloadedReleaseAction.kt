package app.downloads.store

import M9.B0_2
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class UpdateDownloadedReleaseAction(
    private val progress: Float,
    private val episodeId: Int,
    private val updatedAt: Long
) : (B0_2) -> Unit {

    /**
     * If no row has this epId, nothing is changed.
     */
    override fun invoke(realmTransaction: B0_2) {
        (realmTransaction.F(DownloadedReleaseRealm::class, "epId == $0", episodeId).b()
            .a() as? DownloadedReleaseRealm)?.let {
            it.progress = progress
            // updatedAt is stored in remainingTime.
            it.remainingTime = updatedAt
        }
    }
}
