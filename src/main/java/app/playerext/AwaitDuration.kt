package app.playerext

import kotlinx.coroutines.flow.first
import player2.MediaPlayer
import player2.PlayerState

/** The media's duration once the player is ready or playing (it knows none before). */
suspend fun MediaPlayer.awaitDuration(): Int {
    observeState().first { it == PlayerState.STATE_READY || it == PlayerState.STATE_PLAYING }
    return duration
}
