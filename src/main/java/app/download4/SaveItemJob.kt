package app.download4

import api.WatchEventCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveItemJob(
    private val task: DataSources,
    private val pageCount: Int,
    private val itemCount: Int,
    private val url: String
) {
    suspend fun run() {
        // The argument order differs from other jobs: task.rest comes last, after url.
        withContext(Dispatchers.IO) { WatchEventCall(pageCount, itemCount, url, task.rest) }
    }
}
