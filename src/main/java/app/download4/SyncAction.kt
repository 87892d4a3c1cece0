package app.download4

import api.ReceiptsLoadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncAction(profile: ProfileStore): List<SubjRecord>? = withContext(Dispatchers.IO) {
    // The result may be null, and the call runs on the IO dispatcher.
    api.ReceiptsLoadCoroutine()
}
