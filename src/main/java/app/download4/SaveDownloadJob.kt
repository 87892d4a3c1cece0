package app.download4

import api.EventWatchFinishRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDownloadJob(
    private val task: DataSources,
    private val pageCount: Int,
    private val itemCount: Int,
    private val mode: Int,
    private val flags: Int,
    private val retries: Int,
    private val priority: Int,
    private val url: String
) {
    /**
     * The request's result is dropped; callers only wait for it to finish.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // All seven constructor values are forwarded unchanged, in declaration order.
            EventWatchFinishRequest(task.rest, pageCount, itemCount, mode, flags, retries, priority, url)()
        }
    }
}
