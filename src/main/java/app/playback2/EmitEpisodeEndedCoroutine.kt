/*
 * Emits EpisodeEndedEvent to the presenter's actions, with no checks.
 */
package app.playback2

import episode.state.EpisodeEndedEvent

suspend fun emitEpisodeEndedCoroutine(playerPresenter: PlayerPresenter) {
    playerPresenter.actions.emit(EpisodeEndedEvent)
}
