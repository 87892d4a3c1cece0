/*
 * Holds the playback state for one screen and drives loading, retries and error display. create
 * launches the first load, and loadVideo writes ids, content, source and the ready state back
 * here. handleError either runs loadVideo again or shows an error and then emits a close event.
 * start sends each contentEvents value to handleEventCoroutine, stop pauses the player, and resume
 * restarts it with an error callback.
 */
package app.player3

import androidx.lifecycle.viewModelScope
import app.analytics.PlayerErrorLogger
import app.auth2.ReleaseSyncController
import app.base.ScopedViewModel
import app.download4.RestStorageFacade
import app.model.EkInfo
import app.model.Episode
import app.playerstate.ErrorState
import app.playerstate.LoadingState
import app.player3.state.PlayerEvent
import app.player3.state.PlayerState
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.obteza.core.service.player.DefaultVideoPlayer

class VideoPlayerPresenter(
    val contentRepository: RestStorageFacade,
    internal val releaseInteractor: ReleaseSyncController,
) : ScopedViewModel() {
    /**
     * Counts retries since the last fresh load; handleError allows two, so a load runs at most
     * three times.
     */
    internal var retryCount: Int = 0
    var player: DefaultVideoPlayer? = null
    var content: EkInfo? = null
    var source: Episode? = null
    val uiState = MutableStateFlow<Any>(LoadingState)
    val uiStateFlow: StateFlow<Any> = uiState
    internal val contentEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    internal val errorChannel: MutableSharedFlow<Any> = MutableSharedFlow()
    val errorFlow: SharedFlow<Any> = errorChannel
    /**
     * Both ids stay -1 until loadVideo stores them, and startLoad passes whatever they hold when
     * create runs.
     */
    var contentId: Int = -1
        internal set
    var releaseId: Int = -1
        internal set

    internal suspend fun handleError(error: Throwable) {
        // Loading is retried up to twice before the error is shown
        if (retryCount < 2) {
            retryCount++
            withContext(Dispatchers.Default) {
                loadVideo(this@VideoPlayerPresenter, true, contentId, releaseId)
            }
            return
        }
        try {
            PlayerErrorLogger.logPlayerError(source?.id, content, error)
            uiState.value = ErrorState(error.localizedMessage ?: "Ошибка воспроизведения")
            // The error state stays on screen for two seconds before the close event is sent.
            delay(2000L)
            errorChannel.emit(PlayerEvent.Close)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "handleError: error", e)
        }
    }

    override fun start() {
        // Each event is cast to PlayerState, so a value of any other type throws inside the
        // collecting coroutine.
        contentEvents.onEach { event -> handleEventCoroutine(event as PlayerState, this@VideoPlayerPresenter) }.launchIn(viewModelScope)
    }

    override fun stop() {
        val p = player
        if (p != null) {
            p.onPause()
        }
        super.stop()
    }

    override fun resume() {
        super.resume()
        player?.let {
            // The callback is set again on each resume and sends player errors into the same retry
            // path.
            it.onError = { event: Throwable ->
                viewModelScope.launch { reportError(this@VideoPlayerPresenter, event) }
            }
            it.onResume(false, false)
        }
    }

    override fun create() {
        viewModelScope.launch { startLoad(this@VideoPlayerPresenter) }
    }
}
