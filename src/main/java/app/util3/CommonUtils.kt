package app.util3

import android.content.Context
import download.episode.DownloadEpisodeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player2.MediaPlayer
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

object CommonUtils {
    /** Queues the episodes [epIds] of title [ekId] for the download worker (not forced: the queue decides). */
    fun startDownloads(service: DownloadEpisodeService, context: Context, ekId: Int, epIds: List<Int>) {
        service.sendEvent(DownloadEvent.StartDownloads(ekId, epIds, false))
    }

    /** The player's position in seconds, read on the main thread (ExoPlayer's thread). */
    suspend fun fetchWithDispatcher(player: MediaPlayer): Int = withContext(Dispatchers.Main) { player.position / 1000 }
}
