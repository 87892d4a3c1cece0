package app.download4

import api.PackageInfoRequest
import app.downloads.store.SavePackageInfoJob
import app.model.PackageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загрузка данных об отдельном пакете ЕК с [SessionStore.rest], сохранение через [SavePackageInfoJob].
 */
suspend fun loadCountAction(store: SessionStore, packageUid: Int): PackageInfo? = withContext(Dispatchers.IO) {
    val created = api.PackageInfoRequest(packageUid)
    // Runs after the request returns, so a request that throws stores nothing.
    store.localStorage.SavePackageInfoJob(created)
    created
}
