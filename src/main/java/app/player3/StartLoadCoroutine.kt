/*
 * Starts a fresh load on the Default dispatcher, using the ids already stored in the presenter.
 */
package app.player3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startLoad(presenter: VideoPlayerPresenter) {
    withContext(Dispatchers.Default) {
        loadVideo(presenter, false, presenter.contentId, presenter.releaseId)
    }
}
