package app.playback2

import app.playerstate.PlayerAction

/**
 * Emits PlayerAction.Next to actions with no payload or checks.
 */
suspend fun emitPlayNextCoroutine(playerPresenter: PlayerPresenter) {
    playerPresenter.actions.emit(PlayerAction.Next)
}
