/*
 * Routes each player state to the presenter: ready starts the duration checker, buffering or idle
 * prepares the next episode, ended loads it.
 */
package app.playback2

import player2.PlayerState

suspend fun trailerEpisode(
    state: PlayerState,
    presenter: PlayerPresenter,
) {
    when (state) {
        PlayerState.STATE_READY -> presenter.startDurationChecker()
        PlayerState.STATE_BUFFERING -> presenter.prepareNextEpisode()
        PlayerState.STATE_IDLE -> presenter.prepareNextEpisode()
        else -> Unit
    }
    if (state in listOf(PlayerState.STATE_ENDED))
        presenter.loadNextEpisode()
}
