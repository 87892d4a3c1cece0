package app.playback2

import app.playerstate.PlayerAction

/**
 * Forwards PlayNextEvent to actions with no payload or checks.
 */
suspend fun emitPlayNextCoroutine(playerPresenter: PlayerPresenter) {
    playerPresenter.actions.emit(PlayerAction.Next)
}
