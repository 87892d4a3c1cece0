package app.playback2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.PlayerAnalytics
import app.auth2.ReleaseSyncController
import app.auth2.SeasonRepository
import app.base.ScopedViewModel
import download.episode.DownloadEpisodeService
import app.errors.ApiException
import app.errors.NotFoundException
import app.model.EkInfo
import app.model.Episode
import app.notifications.NotificationScheduler
import player2.PlayerState
import app.playerext.awaitDuration
import episode.state.EpisodeState
import app.playerstate.NavigationEvent
import app.playerstate.PlayerAction
import app.releases.episodeToPlay
import app.tvshows.HistoryModel
import app.ui.common2.DurationChecker
import app.download4.ReleaseRepository
import app.download4.RestStorageFacade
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
import player2.PlayerListener
import tv.obteza.core.service.player.DefaultVideoPlayer

/**
 * Handles playback actions one at a time and keeps the ids, episode data, retry count and watch
 * figures of the episode now playing.
 */
class PlayerPresenter(
  private val releaseRepository: ReleaseRepository,
  private val contentRepository: RestStorageFacade,
  private val releaseInteractor: ReleaseSyncController,
  private val contentInteractor: SeasonRepository,
  private val downloadEpisodeService: DownloadEpisodeService,
  private val rateAppHelper: DurationChecker,
  private val localNotificationHelper: NotificationScheduler
) : ScopedViewModel(), PlayerListener {
  private var player: DefaultVideoPlayer? = null
  private var playbackInfo: HistoryModel? = null

  private var retryCount = 0
  private var startTimeMillis: Long = 0
  private var watchedSeconds: Int = 0

  private var releaseId: Int = -1
  private var episodeId: Int = -1
  private var currentRelease: EkInfo? = null
  private var currentEpisode: Episode? = null

  private var destroyed = false

  private val uiStateFlow = MutableStateFlow<EpisodeState>(EpisodeState.Idle)
  val uiState: StateFlow<EpisodeState> = uiStateFlow
  /**
   * No replay or buffer: actions emitted before start() subscribes are dropped, and later emits
   * wait for the collector.
   */
  private val actions = MutableSharedFlow<PlayerAction>()
  private val navigationFlow = MutableSharedFlow<NavigationEvent>()
  val navigationEvents: SharedFlow<NavigationEvent> = navigationFlow

  override fun start() {
    // onEach runs each action to completion before the next, so Next, Previous, OpenRelease and
    // Close never overlap.
    actions.onEach {
      when (it) {
        PlayerAction.Next -> playNextEpisode()
        PlayerAction.Previous -> playPreviousEpisode()
        is PlayerAction.OpenRelease -> playRelease(it.releaseId)
        PlayerAction.Close -> close()
      }
    }.launchIn(viewModelScope)
  }

  override fun onPlayerEvent(state: PlayerState) {
    viewModelScope.launch {
      when (state) {
        is PlayerState.Playing -> startPlayerDurationChecker()
        is PlayerState.Ended -> actions.emit(PlayerAction.Next)
        is PlayerState.Error -> handleError(state.error)
        else -> Unit
      }
    }
  }

  override fun stop() {
    player?.let {
      it.playerController.removeListener(this)
      it.onPause()
    }
    destroyed = true
    super.stop()
  }

  override fun resume() {
    super.resume()
    viewModelScope.launch(Dispatchers.Main) {
      player?.playerController?.addListener(this@PlayerPresenter)
    }
  }

  override fun create() {
    viewModelScope.launch {
      actions.emit(PlayerAction.Close)
    }
  }

  private suspend fun close() {
    // Progress is written before Finish so it is saved before the screen closes.
    saveProgress()
    navigationFlow.emit(NavigationEvent.Finish)
  }

  private suspend fun handleError(error: Throwable) {
    // Errors 0 and 1 retry, so the third error in a row is reported; a 424 is reported at once.
    val retries = retryCount
    // Retries playback up to two times unless the server answered 424.
    if (retries < 2 && (error as? ApiException)?.code != 424) {
      retryCount = retries + 1
      // isRetry keeps the count; any other playEpisode call resets it to zero.
      playEpisode(releaseId, episodeId, true)
      return
    }
    try {
      PlayerAnalytics.sendPlaybackError(currentEpisode?.number, currentRelease, error)
      uiStateFlow.value = EpisodeState.Error(error.localizedMessage ?: "Ошибка воспроизведения")
      // Keeps the error message on screen for two seconds before finishing.
      delay(2000L)
      navigationFlow.emit(NavigationEvent.Finish)
    } catch (e: Throwable) {
      Log.e(tag, "handleError: error", e)
    }
  }

  private suspend fun playNextEpisode() {
    // Ids are read before switching threads; if no next episode is found, playback stays on the
    // current one.
    val fromReleaseId = releaseId
    val fromEpisodeId = episodeId
    val episode = withContext(Dispatchers.IO) {
      contentInteractor.getNextEpisode(fromReleaseId, fromEpisodeId)
    }
    if (episode != null) {
      playEpisode(releaseId, episode.id)
    }
  }

  private suspend fun playPreviousEpisode() {
    val fromReleaseId = releaseId
    val fromEpisodeId = episodeId
    val episode = withContext(Dispatchers.IO) {
      contentInteractor.getPreviousEpisode(fromReleaseId, fromEpisodeId)
    }
    if (episode != null) {
      playEpisode(releaseId, episode.id)
    }
  }

  private suspend fun playRelease(releaseId: Int) {
    val release = try {
      contentRepository.getRelease(releaseId)
    } catch (e: NotFoundException) {
      // Not cached yet: load it and read it again.
      contentRepository.loadRelease(releaseId)
      contentRepository.getRelease(releaseId)
    }
    val episode = release.episodeToPlay()
    if (episode != null) {
      playEpisode(releaseId, episode.id)
    }
  }

  private suspend fun startPlayerDurationChecker() {
    // Runs once per episode, because playEpisode resets startTimeMillis to 0.
    if (startTimeMillis != 0L) return
    val release = currentRelease
    val episode = currentEpisode
    startTimeMillis = System.currentTimeMillis()
    val controller = player?.playerController ?: return
    val duration = controller.awaitDuration()
    // This value is what saveProgress later saves.
    watchedSeconds = duration
    if (release == null) return
    // Skips the update and analytics when the episode is the release's last episode or unknown.
    if (episode?.id == release.lastEpisode?.id || episode == null) return
    try {
      contentRepository.updateCurrentEpisode(release.id, episode.id, episode.title)
      PlayerAnalytics.sendEkWatchStartSuspend(release, episode, duration, episode.duration)
    } catch (e: Throwable) {
      Log.e(tag, "startPlayerDurationChecker: sendEkWatchStartSuspend error", e)
    }
  }

  private suspend fun playEpisode(
    releaseId: Int,
    episodeId: Int,
    isRetry: Boolean = false,
    playWhenReady: Boolean = true
  ) {
    withContext(Dispatchers.Default) {
      if (!isRetry) retryCount = 0
      // Ids are set before loading, so saveProgress and retries use the new episode even if
      // loading throws.
      this@PlayerPresenter.releaseId = releaseId
      this@PlayerPresenter.episodeId = episodeId
      startTimeMillis = 0L
      currentRelease = contentRepository.getRelease(releaseId)
      currentEpisode = contentInteractor.getEpisode(releaseId, episodeId)
      player?.play(releaseId, episodeId, playWhenReady)
    }
  }

  private suspend fun saveProgress() {
    withContext(Dispatchers.Default) {
      releaseInteractor.saveProgress(releaseId, episodeId, watchedSeconds)
    }
  }

}
