package app.download4

import api.addWatchLaterCall
import api.RemoveWatchLaterRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetNotificationModeJob(
    private val enabled: Boolean,
    private val task: DataSources,
    private val mode: Int
) {
    suspend fun run() {
        // enabled chooses add or remove; both branches send the same mode, and neither returns a
        // result.
        if (enabled) withContext(Dispatchers.IO) { addWatchLaterCall(task.rest, mode) }
        else withContext(Dispatchers.IO) { RemoveWatchLaterRequest(task.rest, mode)() }
    }
}
