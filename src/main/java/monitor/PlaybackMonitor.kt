package monitor

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Checks the player once a second while running (ExoVideoPlayer starts and stops it); each check
 * logs the position and buffered position.
 */
class PlaybackMonitor(val player: ExoPlayer) : Player.Listener, Runnable {
    var running = false

    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        if (!running) return
        Log.d("PlaybackMonitor", "position=${player.currentPosition} buffered=${player.bufferedPosition}")
        handler.postDelayed(this, 1000L)
    }
}
