/*
 * Looks up the first DownloadedReleaseRealm whose epId matches and maps it to a model. Returns
 * null when none exists, and ignores any further matches.
 */
package app.downloads.store

import app.data.mapper.toDownloadedReleaseModel
import app.model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

// Finds the downloaded release of an episode.
suspend fun LoadDownloadedReleaseById(store: ContextRealmStore, epId: Int): DownloadedRelease? {
    val realm = store.realm()
    val entity = realm.query(DownloadedReleaseRealm::class, "epId == $0", epId)
        .first().find()
    return entity?.let { it.toDownloadedReleaseModel() }
}
