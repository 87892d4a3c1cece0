/*
 * Runs LoadAllDownloadedEkInfos against the owner's realmProvider on the IO dispatcher and returns
 * whatever that query produces.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.downloads.store.LoadAllDownloadedEkInfos

class ClearCacheJob(private val owner: ReleaseStore) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        LoadAllDownloadedEkInfos(owner.realmProvider).invoke()
    }
}
