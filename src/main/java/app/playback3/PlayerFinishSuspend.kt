/*
 * Suspending player-state callback bound to one fragment: FINISH finishes its host activity, if
 * attached, and every other state throws.
 */
package app.playback3

import errors.ExceptionFactory
import playerstate.PlayerState

class PlayerFinishSuspend(
    private val fragment: HiltPlayerFragment
) : suspend (PlayerState) -> Unit {
    override suspend fun invoke(playerState: PlayerState) {
        when (playerState) {
            PlayerState.FINISH -> fragment.activity?.finish()
            else -> throw ExceptionFactory(false)
        }
    }
}
