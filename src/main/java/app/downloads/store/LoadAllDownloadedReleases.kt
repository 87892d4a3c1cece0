package app.downloads.store

import app.data.mapper.toDownloadedReleaseModel
import app.model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

// Loads every downloaded release.
suspend fun LoadAllDownloadedReleases(store: ContextRealmStore): ArrayList<DownloadedRelease> {
    val realm = store.realm()
    val models = ArrayList<DownloadedRelease>()
    // TRUEPREDICATE matches every release, so an empty store returns an empty list rather than
    // null.
    realm.query(DownloadedReleaseRealm::class, "TRUEPREDICATE").find().forEach { entity ->
        models.add(entity.toDownloadedReleaseModel())
    }
    return models
}
