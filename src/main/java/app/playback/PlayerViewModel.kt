/*
 * Drives playback of downloaded episodes. Lifecycle callbacks start loading, register command
 * handling and pause the player, while the suspend helpers pick an episode and reload it. Each
 * reload requested through those helpers first runs StopDurationCheckerCoroutine via
 * withIoContext, then calls playbackLoader on Dispatchers.Default. Screen state is published
 * through stateFlow, and one-shot dismiss requests go out on eventChannel to a collector such as
 * DismissEventObserver.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.ReleaseRepository
import app.download4.RestStorageFacade
import app.download4.SessionStore
import app.model.DownloadState
import app.model.DownloadedEkInfo
import app.model.DownloadedEpisode
import app.model.DownloadedSeason
import app.player.state.DismissEvent
import app.player.state.PlayerEvent
import app.player.state.PlayerScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PlayerListener
import player2.PlayerState
import tv.obteza.core.service.player.DefaultVideoPlayer

class PlayerViewModel(
    val releaseRepository: ReleaseRepository,
    val contentRepository: RestStorageFacade,
    val packageRepository: SessionStore
) : ScopedViewModel(),
        PlayerListener {

    /**
     * While this is null, stop skips detaching the listener and pausing.
     */
    var player: DefaultVideoPlayer? = null

    /**
     * Starts as Idle, and state exposes this same flow as a read-only StateFlow.
     */
    val stateFlow: MutableStateFlow<PlayerScreenState> = MutableStateFlow(
        PlayerScreenState.Idle
    )

    /**
     * Both are -1 until assigned, and create passes them to playbackLoader unchanged.
     */
    var selectedSeason = -1
    var selectedEpisode = -1


    /**
     * Set to true by stop, after the player has been detached and paused.
     */
    var released = false

    val state: StateFlow<PlayerScreenState>
        get() = stateFlow

    /**
     * Has no replay, so commands emitted before start subscribes are not seen. Every value must be
     * a PlayerEvent, or the cast in start throws.
     */
    private val commandChannel = MutableSharedFlow<Any>()

    /**
     * With no replay or buffer, emit waits until the current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    val eventChannel = MutableSharedFlow<DismissEvent>()

    val events: SharedFlow<DismissEvent>
        get() = eventChannel


    /**
     * Loads the currently selected season and episode on Dispatchers.Default, off the main thread.
     */
    override fun create() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                playbackLoader(selectedSeason, selectedEpisode, true)
            }
        }
    }

    override fun start() {
        // Collection runs in scope, so command handling ends when that scope is cancelled.
        commandChannel.onEach { handleStateEvent(it as PlayerEvent) }
            .launchIn(scope)
    }

    override fun onPlaybackStateChanged(playerState: PlayerState) {
        // Each callback starts its own coroutine, so a burst of state changes produces one
        // PlayerStateChangeCoroutine per change.
        viewModelScope.launch { PlayerStateChangeCoroutine(this@PlayerViewModel, playerState).run() }
    }

    override fun stop() {
        // Removing the listener first means later player state changes no longer reach
        // onPlaybackStateChanged.
        player?.let {
            it.playerController.removeListener(this)
            it.onPause()
        }
        released = true
        super.stop()
    }

    override fun resume() {
        super.resume()
        // The reset runs on the main thread, after the base class resume has returned.
        viewModelScope.launch(Dispatchers.Main) {
            ResetPlayerCoroutine(this@PlayerViewModel).run()
        }
    }

    /**
     * The duration checker is stopped first, and only then is the DismissEvent emitted.
     */
    suspend fun dismissUi() {
        withIoContext()
        eventChannel.emit(DismissEvent)
    }

    suspend fun loadEpisodeAt(seasonId: Int, episodeId: Int) {
        withIoContext()
        withContext(Dispatchers.Default) {
            playbackLoader(seasonId, episodeId, true)
        }
    }

    /**
     * Collects the epIds of releases whose state is DOWNLOADED, then keeps the episodes with those
     * ids. For example, releases with epId 3 DOWNLOADED and epId 5 in another state give [3], so a
     * film with episodes 3, 4 and 5 yields only episode 3. Any type other than Film, SFilm or
     * TVShow yields an empty list.
     */
    fun filterDownloadedItems(
        download: DownloadedEkInfo,
    ): List<DownloadedEpisode> =
        download.downloadedReleases
            .filter { it.downloadState == DownloadState.DOWNLOADED }
            .map { it.epId }
            .let { downloadedEps ->
                when (download.type) {
                    // Keep only the downloaded episodes of the film
                    "Film",
                    "SFilm" -> {
                        (download.episodes as List<DownloadedEpisode>).filter { downloadedEps.contains(it.id) }
                    }
                    // Create one list for all seasons and filter them by downloaded episodes
                    "TVShow" -> {
                        // Entries that are not DownloadedEpisode are dropped and each season is
                        // filtered on its own. The results are then merged into one list, and
                        // distinct removes any entry equal to an earlier one.
                        download.seasons
                            .map { season ->
                                (season as DownloadedSeason).episodes.filterIsInstance<DownloadedEpisode>().filter { downloadedEps.contains(it.id) }
                            }
                            .flatten()
                            .distinct()
                    }
                    else -> listOf()
                }
            }

    suspend fun playQueuedDownload() {
        // Reads selectedEpisode once before suspending, so the lookup uses the value from the time
        // of the call.
        val episodeId = selectedEpisode
        // If no next item is found, the method returns without stopping the duration checker or
        // loading anything.
        val item = withContext(Dispatchers.IO) {
            FindNextItemCoroutine(this@PlayerViewModel, episodeId)(this)
        } ?: return
        withIoContext()
        withContext(Dispatchers.Default) {
            // The item's ekId is passed as the season argument.
            playbackLoader(item.ekId, item.epId, true)
        }
    }

    suspend fun playLatestDownload() {
        val episodeId = selectedEpisode
        // Follows the same steps as playQueuedDownload, but previousItemLookup chooses the item.
        val item = withContext(Dispatchers.IO) {
            previousItemLookup(episodeId)
        } ?: return
        withIoContext()
        withContext(Dispatchers.Default) {
            playbackLoader(item.ekId, item.epId, true)
        }
    }

    /**
     * Runs StopDurationCheckerCoroutine on Dispatchers.Default and suspends until it finishes.
     * dismissUi and the loading helpers call it before they act.
     */
    suspend fun withIoContext() {
        withContext(Dispatchers.Default) {
            StopDurationCheckerCoroutine(this@PlayerViewModel).run()
        }
    }
}
