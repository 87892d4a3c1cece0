/*
 * Reads one snapshot of the work under KEY, then may enqueue a fresh one-off
 * UpdateDownloadDataWorker request under that same unique name.
 */
package download

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.firstOrNull
import tv.obteza.core.service.player.download.downloadersservice.common.UpdateDownloadDataWorker

/**
 * Ставит UpdateDownloadDataWorker в очередь, если он сейчас не выполняется.
 */
class DownloadWorkScheduler(
    private val context: Context
) {
    suspend operator fun invoke() {
        val manager = WorkManager.getInstance(context)
        val flow = manager.getWorkInfosForUniqueWorkFlow(KEY)
        val infos = flow.firstOrNull()
        // No info list, an empty list, or a first entry in any state but RUNNING leads to
        // enqueueing; REPLACE then drops existing unfinished work under KEY.
        if (infos?.firstOrNull()?.state != WorkInfo.State.RUNNING) {
            val key = OneTimeWorkRequest.Builder(UpdateDownloadDataWorker::class.java).build()
            manager.enqueueUniqueWork(KEY, ExistingWorkPolicy.REPLACE, key)
        }
    }

    companion object {
        private val KEY = "UpdateDownloadDataWorker"
    }

}
