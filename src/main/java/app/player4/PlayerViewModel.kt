/*
 * Drives a DefaultVideoPlayer through its lifecycle and publishes its status as flows. The url,
 * title and player must be set before create, which loads the player and then emits
 * VideoPlayingState into state. Any load failure goes to handleError, which retries up to
 * maxRetries times before emitting ErrorState and, two seconds later, a CLOSE effect. start
 * subscribes a handler to the events flow. resume routes the player's onError into the same retry
 * path.
 */
package app.player4

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.player5.ErrorState
import app.player5.PlayerAction
import app.player5.PlayerEvent
import app.player5.PlayerIdleState
import app.player5.PlayerState
import app.player5.VideoPlayingState
import app.playback.setupVideoPlayer
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.obteza.core.service.player.DefaultVideoPlayer

class PlayerViewModel : ScopedViewModel() {
    var player: DefaultVideoPlayer? = null
    private var retryCount = 0
    private val _state = MutableStateFlow<PlayerState>(PlayerIdleState)
    val state = _state
    val events = MutableSharedFlow<PlayerAction>()
    private val _effects = MutableSharedFlow<PlayerEvent>()
    val effectFlow = _effects

    var url = ""
    var title = ""
    private val maxRetries = 2

    override fun start() {
        events
            .onEach(handleActionBlock())
            .launchIn(scope)
    }

    override fun stop() {
        player?.onPause()
        super.stop()
    }

    override fun resume() {
        super.resume()
        player?.let {
            // The player's callback is not suspending, so each reported error launches handleError
            // on viewModelScope.
            it.onError = { error: Throwable -> viewModelScope.launch { handleError(error) } }
            it.onResume(false, false)
        }
    }

    override fun create() {
        viewModelScope.launch {
            play(false, url, title)
        }
    }

    private suspend fun play(isRetry: Boolean, url: String, title: String) {
        withContext(Dispatchers.Default) {
            // A fresh start resets the retry budget; retries keep counting.
            if (!isRetry) {
                retryCount = 0
            }
            try {
                // Only the player setup runs on Main; the retry bookkeeping stays on Default.
                withContext(Dispatchers.Main) {
                    loadPlayer(url)
                }

                // A null player emits nothing here, so state stays as it was.
                player?.let {
                    _state.emit(VideoPlayingState(title, it.playerController, it))
                }

            } catch (e: Throwable) {
                // Rethrowing cancellation stops it from being retried as a playback failure.
                if (e is CancellationException) throw e
                SentryLogcatAdapter.e(tag, "init: error", e)
                handleError(e)
            }
        }
    }

    // Retries playback up to maxRetries times, then shows the error and closes the player.
    private suspend fun handleError(error: Throwable) {
        // With maxRetries 2, the first failure retries with retryCount 1, the second retries with
        // 2, and the third shows the error.
        if (retryCount < maxRetries) {
            retryCount++
            return play(true, url, title)
        }
        try {
            // Falls back to a fixed message when the error has none; the 2000 ms delay keeps
            // ErrorState showing before CLOSE.
            _state.emit(ErrorState(error.localizedMessage ?: "Ошибка воспроизведения"))
            delay(2000)
            _effects.emit(PlayerEvent.CLOSE)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "handleError: error", e)
        }
    }

    private fun loadPlayer(url: String) {
        // A null player makes this a no-op.
        player?.let { setupVideoPlayer(it, Uri.parse(url), 0, true, null, title) }
    }
}
