/*
 * Drives episode playback and reports it to the screen through a state flow and a navigation flow.
 * Commands arrive on actions, which start() collects one at a time. Player callbacks feed the same
 * path: an ended state emits Next, and a playing state reports the watch start once per episode.
 * playEpisode loads the release, episode and stream on a background dispatcher, starts playback on
 * Main and then publishes EpisodeData. releaseId and episodeId must be set before create(),
 * resume() attaches the listener and error hook, and stop() saves progress and detaches them.
 */
package app.playback2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.PlayerErrorLogger
import app.auth2.ReleaseSyncController
import app.auth2.SeasonRepository
import app.base.ScopedViewModel
import download.episode.DownloadEpisodeService
import api.ApiException
import app.errors.NotFoundException
import app.model.EkInfo
import app.model.Episode
import app.notifications.NotificationScheduler
import player2.PlayerState
import app.playerext.awaitDuration
import episode.state.EpisodeButtonState
import episode.state.EpisodeData
import episode.state.EpisodeState
import episode.state.ErrorState
import app.playerstate.NavigationEvent
import app.playerstate.PlayerAction
import account.MediaHelper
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
import listener.PlayerListener
import app.model.Release
import app.model.ReleaseType
import info.zalvirex.btv.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import tv.obteza.core.service.player.DefaultVideoPlayer

class PlayerPresenter(
  private val releaseRepository: ReleaseRepository,
  val contentRepository: RestStorageFacade,
  private val releaseInteractor: ReleaseSyncController,
  val contentInteractor: SeasonRepository,
  private val downloadEpisodeService: DownloadEpisodeService,
  val rateAppHelper: DurationChecker,
  val localNotificationHelper: NotificationScheduler
) : ScopedViewModel(), PlayerListener {
  /**
   * Assigned from outside and null until then; every use below skips its work while it is null.
   */
  var player: DefaultVideoPlayer? = null

  /**
   * Counts retries of the current episode; playEpisode resets it unless it is called as a retry.
   */
  private var retryCount = 0
  /**
   * Zero means the watch start has not yet been handled for the current episode. playEpisode
   * clears it, and startPlayerDurationChecker sets it once.
   */
  var startTimeMillis: Long = 0
  /**
   * Holds whatever awaitDuration returned, set in startPlayerDurationChecker.
   */
  var watchedSeconds: Int = 0

  /**
   * -1 until set from outside; create() plays whatever these hold at that moment.
   */
  var releaseId: Int = -1
  var episodeId: Int = -1
  var currentRelease: EkInfo? = null
  var currentEpisode: Episode? = null

  private var destroyed = false

  private val uiStateFlow = MutableStateFlow<EpisodeState>(EpisodeState.Idle)
  val uiState: StateFlow<EpisodeState> = uiStateFlow
  /**
   * Public so the view can emit into it. It has no replay, so anything emitted before start()
   * subscribes is dropped.
   */
  val actions = MutableSharedFlow<PlayerAction>()
  /**
   * No replay: a Finish emitted while nothing collects is lost.
   */
  private val navigationFlow = MutableSharedFlow<NavigationEvent>()
  val navigationEvents: SharedFlow<NavigationEvent> = navigationFlow

  override fun start() {
    // Actions are handled sequentially, so a long playEpisode delays any action queued behind it.
    actions.onEach {
      when (it) {
        PlayerAction.Next -> playNextEpisode()
        PlayerAction.Previous -> playPreviousEpisode()
        is PlayerAction.OpenRelease -> playRelease(it.releaseId)
        PlayerAction.Close -> close()
      }
    }.launchIn(viewModelScope)
  }

  override fun onPlaybackStateChanged(state: PlayerState) {
    viewModelScope.launch {
      when (state) {
        PlayerState.STATE_PLAYING -> startPlayerDurationChecker()
        // Routed through actions so auto-advance uses the same path as a user's Next.
        PlayerState.STATE_ENDED -> actions.emit(PlayerAction.Next)
        else -> Unit
      }
    }
  }

  override fun stop() {
    // The watch is stopped (its progress saved) while the player still holds the position.
    viewModelScope.launch(NonCancellable, CoroutineStart.UNDISPATCHED) { saveProgress() }
    player?.let {
      it.playerController.removeListener(this)
      it.onPause()
    }
    destroyed = true
    super.stop()
  }

  override fun resume() {
    super.resume()
    // Each resume adds the listener that stop() removes, keeping the registrations paired.
    viewModelScope.launch(Dispatchers.Main) {
      player?.playerController?.addListener(this@PlayerPresenter)
      // Each player error starts its own coroutine into handleError.
      player?.onError = { e -> viewModelScope.launch { handleError(e) } }
    }
  }

  override fun create() {
    viewModelScope.launch {
      playEpisode(releaseId, episodeId)
    }
  }

  private suspend fun close() {
    saveProgress()
    // Progress is saved before Finish so the activity closes only after the save.
    navigationFlow.emit(NavigationEvent.Finish)
  }

  internal suspend fun handleError(error: Throwable) {
    // Example: the first error (count 0) retries with count 1, the second retries with count 2,
    // and the third gives up. A 424 gives up at once.
    val retries = retryCount
    // Retries playback up to two times unless the server answered 424.
    if (retries < 2 && (error as? ApiException)?.code != 424) {
      retryCount = retries + 1
      // isRetry keeps playEpisode from resetting the count, so the two-retry limit holds.
      playEpisode(releaseId, episodeId, true)
      return
    }
    try {
      PlayerErrorLogger.logPlayerError(currentEpisode?.id, currentRelease, error)
      uiStateFlow.value = ErrorState(error.localizedMessage ?: "Ошибка воспроизведения")
      // Keeps the error visible for two seconds before the screen is closed.
      delay(2000L)
      navigationFlow.emit(NavigationEvent.Finish)
    } catch (e: Throwable) {
      Log.e(tag, "handleError: error", e)
    }
  }

  private suspend fun playNextEpisode() {
    // The ids are captured before the IO switch, so the lookup is based on the episode playing
    // now.
    val fromReleaseId = releaseId
    val fromEpisodeId = episodeId
    val episode = withContext(Dispatchers.IO) {
      loadNextEpisodeCoroutine(this@PlayerPresenter, fromReleaseId, fromEpisodeId)
    }
    // A null result leaves the current episode playing.
    if (episode != null) {
      playEpisode(releaseId, episode.id)
    }
  }

  private suspend fun playPreviousEpisode() {
    val fromReleaseId = releaseId
    val fromEpisodeId = episodeId
    val episode = withContext(Dispatchers.IO) {
      PreviousEpisodeLoader(this@PlayerPresenter, fromReleaseId, fromEpisodeId).load()
    }
    if (episode != null) {
      playEpisode(releaseId, episode.id)
    }
  }

  /**
   * The parameter shadows the field; playEpisode then stores it into the field.
   */
  private suspend fun playRelease(releaseId: Int) {
    val release = try {
      contentRepository.loadPage(releaseId)
    } catch (e: NotFoundException) {
      // Not cached yet: load it and read it again.
      contentRepository.fetchAndStore(releaseId)
      contentRepository.loadPage(releaseId)
    }
    // With no default episode, nothing changes.
    val episode = MediaHelper.findDefaultEpisode(release)
    if (episode != null) {
      playEpisode(releaseId, episode.id)
    }
  }

  private suspend fun startPlayerDurationChecker() {
    // Only the first playing state after playEpisode gets through; later pauses and resumes return
    // here.
    if (startTimeMillis != 0L) return
    val release = currentRelease
    val episode = currentEpisode
    // Set before awaiting the duration, so a second playing state during the wait returns early.
    startTimeMillis = System.currentTimeMillis()
    val controller = player?.playerController ?: return
    val duration = controller.awaitDuration()
    watchedSeconds = duration
    if (release == null) return
    // Trailers and missing episodes are not reported as watch starts.
    if (episode?.id == release.trailerEpisode?.id || episode == null) return
    try {
      contentRepository.sendEkWatchStart(release.ekId, episode.id)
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
      // A fresh play restores the full retry budget.
      if (!isRetry) retryCount = 0
      this@PlayerPresenter.releaseId = releaseId
      this@PlayerPresenter.episodeId = episodeId
      // Cleared so the next playing state reports a watch start for this episode.
      startTimeMillis = 0L
      val release = contentRepository.loadPage(releaseId)
      currentRelease = release
      val episode = contentInteractor.getEpisode(releaseId, episodeId)
      currentEpisode = episode
      val stream = releaseInteractor.fetchReleaseList(releaseId, episodeId) as Release
      // Playback is started on Main. With a null episode nothing plays and the UI state stays as
      // it was.
      if (episode != null) withContext(Dispatchers.Main) { PlaybackStarter(this@PlayerPresenter, stream, episode, episode.position, playWhenReady, release, episodeId).start() }
      val videoPlayer = player
      // The overlay updates only when both an episode and a player exist.
      if (episode != null && videoPlayer != null) {
        // The overlay's title and previous/next buttons, as PlaybackLoadCoroutine builds them: a film shows neither.
        val previous = PreviousEpisodeLoader(this@PlayerPresenter, releaseId, episodeId).load()
        val next = loadNextEpisodeCoroutine(this@PlayerPresenter, releaseId, episodeId)
        // Example: a release of type "Film" hides both buttons, and any other type shows them.
        val shown = release.type != "Film"
        // Each button is enabled only when its neighbour was found. The preview flag comes from
        // the stream type.
        uiStateFlow.value = EpisodeData(releaseId, episodeId, release.title, episode.title, R.string.playback_start_from_internet,
          stream.type == ReleaseType.PREVIEW, EpisodeButtonState(shown, previous != null), EpisodeButtonState(shown, next != null),
          null, emptyList(), emptyList(), videoPlayer.playerController, videoPlayer)
      }
    }
  }

  private suspend fun saveProgress() {
    // Runs the step through its invoke operator.
    SaveWatchProgressStep(this)()
  }

}
