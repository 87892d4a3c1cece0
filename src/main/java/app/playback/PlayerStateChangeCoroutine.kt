/*
 * Reacts to one player state: paused or ended calls controller.withIoContext, and ended alone then
 * plays the queued download.
 */
package app.playback

import io.sentry.android.core.SentryLogcatAdapter
import player2.PlayerState

class PlayerStateChangeCoroutine(
    private val controller: PlayerViewModel,
    private val state: PlayerState
) {

    suspend fun run() {
        try {
            if (listOf(PlayerState.STATE_ENDED, PlayerState.STATE_PAUSED).contains(state)) {
                controller.withIoContext(
                )
            }
            // Runs after the first check, so an ended state reaches both calls in that order.
            if (listOf<Any?>(PlayerState.STATE_ENDED).contains(state)) {
                controller.playQueuedDownload()
            }
        } catch (t: Throwable) {
            SentryLogcatAdapter.d(controller.tag, "onPlayerStateChanged: error", t)
        }
    }
}
