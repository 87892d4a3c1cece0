/*
 * Fetches the EkInfo for index through facade.rest, then saves it into facade.localStorage, each
 * step on Dispatchers.IO.
 */
package app.download4

import api.getEkInfoCall
import app.model.EkInfo
import app.downloads.store.SaveEkInfoSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAndStoreTask(private val facade: RestStorageFacade, private val index: Int) {
    suspend fun run() {
        // The cast throws if the call returns anything but an EkInfo, so nothing is saved.
        val info = withContext(Dispatchers.IO) { getEkInfoCall(facade.rest, index) } as EkInfo
        withContext(Dispatchers.IO) { SaveEkInfoSuspend(facade.localStorage, info)() }
    }
}
