/*
 * Matches releases by comparing the stored url string with url.toString(), so the Uri must
 * serialize exactly as stored. Returns the first match mapped to a model, or null.
 */
package app.downloads.store

import android.net.Uri
import app.data.mapper.toDownloadedReleaseModel
import app.model.DownloadedRelease
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

// Finds the downloaded release stored under the given url.
suspend fun LoadDownloadedReleaseByUrl(store: ContextRealmStore, url: Uri): DownloadedRelease? {
    val realm = store.realm()
    val entity = realm.query(DownloadedReleaseRealm::class, "url == $0", url.toString())
        .first().find()
    return entity?.let { it.toDownloadedReleaseModel() }
}
