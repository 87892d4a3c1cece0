/*
 * Suspending job whose run call passes null and the stored state to the owner's playerStateFlow.
 */
package app.flow2

import player2.PlayerState

class ClearCacheJob(
    private val owner: ExoVideoPlayer,
    private val atomic: PlayerState
) {
    suspend fun run() {
        owner.playerStateFlow.j(null,atomic)
    }
}
