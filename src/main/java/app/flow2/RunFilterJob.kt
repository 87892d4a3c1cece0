/*
 * Suspending job that emits the stored progress value on the owner's eventFlow and waits while
 * emit suspends.
 */
package app.flow2

import player2.PlayerProgress2

class RunFilterJob(
    private val owner: ExoVideoPlayer,
    private val filter: PlayerProgress2
) {
    suspend fun run() {
        owner.eventFlow.emit(filter)
    }
}
