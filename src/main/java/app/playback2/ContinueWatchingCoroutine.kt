/*
 * Follows the same steps as autoPlayCoroutine. ShowRefreshJob runs off the main thread, and
 * BackEvent is emitted when playbackInfo is null or the job returns false.
 */
package app.playback2

import app.tvshows.ShowRefreshJob
import episode.state.BackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun continueWatchingCoroutine(playerPresenter: PlayerPresenter) {
    val playbackHelper = playerPresenter.playbackInfo
    if (playbackHelper != null) {
        val shown =
            withContext(Dispatchers.Default) { ShowRefreshJob(playbackHelper).run() }

        // Go back only when the helper call returns false
        if (shown) return
    }

    playerPresenter.actions.emit(BackEvent)
}
