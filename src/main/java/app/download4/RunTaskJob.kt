package app.download4

import app.downloads.store.StreetListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunTaskJob(private val repository: SyncRepository, private val taskId: Int) {
    /**
     * Reads localStorage rather than a REST client, yet still runs on IO.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) { StreetListQuery(repository.localStorage, taskId)() }
}
