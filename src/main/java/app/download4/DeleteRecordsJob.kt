/*
 * Runs LoadDownloadedEkInfo for the given index against the owner's realmProvider on the IO
 * dispatcher and returns the query's result.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.downloads.store.LoadDownloadedEkInfo

class DeleteRecordsJob(private val index: Int, private val owner: ReleaseStore) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        LoadDownloadedEkInfo(owner.realmProvider, index).invoke()
    }
}
