package app.playback2

import episode.state.PlayNextEvent

/**
 * Forwards PlayNextEvent to actions with no payload or checks.
 */
suspend fun emitPlayNextCoroutine(playerPresenter: PlayerPresenter) {
    playerPresenter.actions.emit(PlayNextEvent)
}
