package app.player2

import app.auth2.ReleaseSyncController
import app.base.ScopedViewModel
import app.model.Release
import app.player2.model.PlayerAction
import app.player2.model.PlayerState
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The EK browser player's view model (absent in the shrunk build): loads the episode's release,
 * whose original URL the screen opens in the browser, and then asks the fragment to close.
 */
class TopicModel(private val releaseInteractor: ReleaseSyncController) : ScopedViewModel() {
    var seasonId = -1
    var episodeId = -1

    /** The release's original URL, once loaded. */
    val url = MutableStateFlow<String?>(null)

    val events = MutableSharedFlow<PlayerState>()
    val commands = MutableSharedFlow<PlayerAction>()
    val states get() = commands

    override fun create() {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { events.collect { dispatchCommand(it) } }
        scope.launch {
            try {
                savePlayback()
            } catch (error: Exception) {
                SentryLogcatAdapter.e(tag, "load: error", error)
            }
        }
    }

    suspend fun savePlayback(seasonId: Int, episodeId: Int) {
        url.value = (releaseInteractor.fetchReleaseList(seasonId, episodeId) as Release).originalUrl
    }
}
