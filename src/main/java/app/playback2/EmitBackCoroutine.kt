/*
 * Emits BackEvent to the presenter's actions, with no checks.
 */
package app.playback2

import episode.state.BackEvent

suspend fun emitBackCoroutine(playerPresenter: PlayerPresenter) {
    playerPresenter.actions.emit(BackEvent)
}
