/*
 * Loads a content page and its episode for the given ids, starts playback on the main thread, then
 * publishes a ready state to the presenter's UI state. It writes ids, content and source into the
 * presenter as it goes, so later retries and error logging can read them. Any failure other than
 * cancellation is logged and passed to reportError, which may run this function again.
 */
package app.player3

import account.MediaHelper
import app.bootstrap.BaseApplication
import app.errors.NotFoundException
import app.model.Episode
import app.model.Release
import app.playerstate.ReadyState
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVideo(presenter: VideoPlayerPresenter, resume: Boolean, contentId: Int, releaseId: Int) {
    // A fresh load resets the retry counter, while retries pass true so the count keeps rising
    // toward the limit in handleError.
    if (!resume) {
        presenter.retryCount = 0
    }
    presenter.contentId = contentId
    presenter.releaseId = releaseId
    try {
        // A missing page is refreshed once and then loaded again
        val content = try {
            presenter.contentRepository.loadPage(contentId)
        } catch (notFound: NotFoundException) {
            presenter.contentRepository.fetchAndStore(contentId)
            presenter.contentRepository.loadPage(contentId)
        }
        presenter.content = content
        val episode: Episode? = MediaHelper.findEpisodeById(content, releaseId)
        presenter.source = episode
        // A missing episode becomes an exception so it takes the same retry path as other load
        // failures.
        if (episode == null) {
            throw IllegalArgumentException()
        }
        val release = presenter.releaseInteractor.fetchReleaseList(contentId, releaseId) as Release
        withContext(Dispatchers.Main) {
            playVideoCoroutine(presenter, release, episode, content, contentId)
        }
        // If playback set no player, the function returns and the UI stays in its loading state.
        val player = presenter.player ?: return
        val state = ReadyState(
            content.title,
            BaseApplication.globalContext.getString(R.string.trailer),
            player.playerController,
            player,
        )
        presenter.uiState.value = state
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being counted as a failure
        // and retried.
        if (error is CancellationException) throw error
        SentryLogcatAdapter.e(presenter.tag, "init: error", error)
        reportError(presenter, error)
    }
}
