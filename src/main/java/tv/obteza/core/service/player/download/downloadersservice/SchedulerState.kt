package tv.obteza.core.service.player.download.downloadersservice

import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.timerTask
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/**
 * The jobs DownloadEpisodeWorker runs (prepare/download or remove), one per episode, and the
 * once-a-second tick that reports their progress while any runs.
 */
class SchedulerState {
    var onTick: () -> Unit = {}
    /** Called after a tracked job ends (and is untracked), so that the queue goes on; a cancelling caller goes on by itself. */
    var onDone: () -> Unit = {}
    var timer: Timer? = null
    private val jobs = ConcurrentHashMap<Int, Job>()

    fun size() = jobs.size

    /** True while no more than [running] jobs run: one episode is downloaded or removed at a time. */
    fun canStartDownload(running: Int) = jobs.size <= running

    fun canStartRemove(running: Int) = jobs.size <= running

    @Synchronized
    fun track(epId: Int, job: Job) {
        jobs[epId] = job
        job.invokeOnCompletion { jobs.remove(epId, job); if (it !is CancellationException) onDone() }
        if (timer == null) {
            timer = Timer().also { it.schedule(timerTask { onTick() }, 0L, 1000L) }
        }
    }

    fun cancelDownloadJob(epId: Int) = cancel(epId)

    fun cancelPrepareJob(epId: Int) = cancel(epId)

    fun cancelRemoveJob(epId: Int) = cancel(epId)

    private fun cancel(epId: Int) {
        jobs.remove(epId)?.cancel()
    }
}
