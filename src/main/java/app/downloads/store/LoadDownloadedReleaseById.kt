package app.downloads.store

import mapper.toDownloadedReleaseModel
import model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

// Finds the downloaded release of an episode.
suspend fun LoadDownloadedReleaseById(store: RealmProvider, epId: Int): DownloadedRelease? {
    val realm = store.realm()
    // Matches on epId, not the release's own id. Only the first match is returned, or null.
    val entity = realm.query(DownloadedReleaseRealm::class, "epId == $0", epId)
        .first().find()
    return entity?.let { toDownloadedReleaseModel(it) }
}
