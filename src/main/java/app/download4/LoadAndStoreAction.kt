package app.download4

import api.EkPackagesRequest
import app.downloads.store.SavePackagesJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загрузка списка пакетов с [SessionStore.rest] и сохранение в [SessionStore.localStorage].
 */
suspend fun loadAndStoreAction(store: SessionStore, packageUid: String) = withContext(Dispatchers.IO) {
    val packages = api.EkPackagesRequest(packageUid)
    // Saving starts only after the request returns, so a thrown request skips the save.
    store.localStorage.SavePackagesJob(packages)
}
