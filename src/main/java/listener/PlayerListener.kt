package listener

import player2.PlayerState

/** Told of each state a MediaPlayer enters (DefaultVideoPlayer keeps the screen on and audio focus). */
interface PlayerListener {
    fun onPlaybackStateChanged(newState: PlayerState)
}
