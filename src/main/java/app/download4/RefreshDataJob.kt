package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.downloads.store.LoadTvStreamsSuspend

class RefreshDataJob(private val owner: SyncHolder) {
    /**
     * Runs the load off the caller's thread and returns its result.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        LoadTvStreamsSuspend(owner.statsStore).invoke()
    }
}
