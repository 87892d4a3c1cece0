package app.download4

import api.addFavouriteCall
import api.RemoveFavouriteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDownloadModeJob(
    private val enabled: Boolean,
    private val task: DataSources,
    private val mode: Int
) {
    suspend fun run() {
        // enabled chooses add or remove; both branches send the same mode on IO.
        if (enabled) withContext(Dispatchers.IO) { addFavouriteCall(task.rest, mode) }
        else withContext(Dispatchers.IO) { RemoveFavouriteRequest(task.rest, mode)() }
    }
}
