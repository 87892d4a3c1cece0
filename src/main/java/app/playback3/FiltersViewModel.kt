package app.playback3

import android.net.Uri
import androidx.lifecycle.viewModelScope
import api.ReleaseRepository
import app.auth2.ReleaseSyncController
import app.auth2.ReleaseWindowLoader
import app.base.ScopedViewModel
import app.model.PhoneStream
import app.playback.setupVideoPlayer
import app.playerstate.ErrorState
import app.playerstate.LoadingState
import app.playerstate.ReadyState
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playerstate.PlayerState
import tv.obteza.core.service.player.DefaultVideoPlayer

/**
 * The TV player's view model (absent in the shrunk build; HiltPlayerFragment and its lambdas name it
 * so): opens the channel's stream (or a programme's archive window), as the trailer's presenter opens a release.
 */
class FiltersViewModel(private val releaseRepository: ReleaseRepository) : ScopedViewModel() {
    var contentId: Int = -1
    var startTime: Long? = null
    var endTime: Long? = null
    var player: DefaultVideoPlayer? = null
    val stateFlow = MutableStateFlow<Any>(LoadingState)
    val state: StateFlow<Any> = stateFlow
    private val eventChannel = MutableSharedFlow<PlayerState>()
    val events: SharedFlow<PlayerState> = eventChannel

    override fun create() {
        viewModelScope.launch {
            try {
                val stream = withContext(Dispatchers.IO) {
                    // A programme's start and end ask for its archive window; without them the channel plays live.
                    ReleaseWindowLoader(ReleaseSyncController(releaseRepository), contentId, startTime?.let(::Date), endTime?.let(::Date)).invoke(this)
                } as PhoneStream
                val videoPlayer = player ?: return@launch
                setupVideoPlayer(videoPlayer, Uri.parse(stream.hlsStreamUrl ?: stream.streamUrl), 0, true, null, stream.streamName)
                stateFlow.value = ReadyState(stream.streamName, "", videoPlayer.playerController, videoPlayer)
            } catch (e: Throwable) {
                SentryLogcatAdapter.e(tag, "load stream error", e)
                stateFlow.value = ErrorState(e.localizedMessage ?: "Ошибка воспроизведения")
                delay(2000L)
                eventChannel.emit(PlayerState.FINISH)
            }
        }
    }

    override fun stop() {
        player?.onPause()
        super.stop()
    }

    override fun resume() {
        super.resume()
        player?.onResume(true, false)
    }
}
