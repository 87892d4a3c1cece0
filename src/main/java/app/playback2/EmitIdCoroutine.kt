/*
 * Emits an IdEvent carrying epId to the presenter's actions.
 */
package app.playback2

import episode.state.IdEvent

suspend fun emitIdCoroutine(playerPresenter: PlayerPresenter, epId: Int) {
    playerPresenter.actions.emit(IdEvent(id = epId))
}
