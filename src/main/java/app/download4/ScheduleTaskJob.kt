package app.download4

import app.downloads.store.TokenQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleTaskJob(private val repository: SyncRepository) {
    /**
     * Like RunTaskJob it reads localStorage on IO, but passes no id.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) { TokenQuery(repository.localStorage) }
}
