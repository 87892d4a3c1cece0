/*
 * Wraps one ExoPlayer behind the MediaPlayer interface. open() builds a new player for a single
 * URI, then attaches a TrackCache, a PlaybackMonitor, an EventLogger and this object as listeners,
 * and loads one media item, rebuilt from a stored download request and a DRM extra when these
 * exist. Player callbacks go to setState(), which updates the state field, the StateFlow while the
 * scope is active, and every registered PlayerListener. updateProgress() emits position snapshots
 * and posts itself again on a Handler until playback is idle or ended. release() cancels the scope
 * and stops the monitor, session and player, and a later open() builds a new scope.
 */
package app.flow2

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.core3.FileCache
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.google.common.collect.ImmutableList
import download.ReleaseRepositoryHolder
import drm.DrmConfigurationFactory
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listener.PlayerListener
import app.model.DownloadedRelease
import app.model.DrmExtra
import monitor.PlaybackMonitor
import player2.MediaPlayer
import player2.PlayerProgress2
import player2.PlayerState
import app.trackcache.TrackCache
import app.download4.ReleaseRepository
import source.MediaSourceProvider
import app.track.Track
import display.MetadataListener
import session.l_2
import session.w_2

class ExoVideoPlayer(
    private val context: Context,
    private val settings: ReleaseRepository,
    private val fileCache: FileCache,
    private val mediaSourceProvider: MediaSourceProvider,
    private val vigo: l_2
) : MediaPlayer, Player.Listener {

    /**
     * Null until the first open(); until then the getters return 0, false or an empty list, and
     * the control methods do nothing.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Built again on every open() around the new player; all track queries and selections go
     * through it.
     */
    private var trackCache: TrackCache? = null

    private var playbackMonitor: PlaybackMonitor? = null

    /**
     * True when a downloaded release has exactly the opened URI as its url. It decides whether the
     * session is passed to the TrackCache, whether release() stops it, and whether prepare runs at
     * once or on the main thread.
     */
    private var isOffline = false

    /**
     * Kept so getBufferedPosition() can look up the downloaded release for the content that is
     * open now.
     */
    private var uri: Uri? = null

    private var metadataListener: MetadataListener? = null

    /**
     * Created without a Looper, so it binds to the looper of the thread that builds this object,
     * and progress updates run on that thread.
     */
    private val handler: Handler = Handler()

    private var state: PlayerState = PlayerState.STATE_NONE

    private val progressListeners = ConcurrentLinkedQueue<Any?>()

    /**
     * Called synchronously from setState(); the concurrent queue lets listeners be added or
     * removed while a notification loop is running.
     */
    private val stateListeners = ConcurrentLinkedQueue<PlayerListener?>()

    private val videoSizeListeners = ConcurrentLinkedQueue<Any?>()

    /**
     * Lazy, so one instance is created on first use and then shared by every open() and release()
     * of this object.
     */
    private val vigoSession: w_2 by lazy { vigo.a() }

    private val isVigoEnabled = true

    /**
     * Uses a SupervisorJob, so one failing child does not cancel its siblings. release() cancels
     * the scope and open() replaces it.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var onError: (PlaybackException) -> Unit = {}

    /**
     * Starts with the initial state, STATE_NONE.
     */
    private val mutableState = MutableStateFlow(state)

    private val stateFlow: StateFlow<PlayerState> = mutableState

    /**
     * Has no replay and no buffer, so emit() suspends until current subscribers take the value,
     * and a value emitted with no subscribers is lost.
     */
    private val mutableProgress = MutableSharedFlow<PlayerProgress2>()

    private val progressFlow: SharedFlow<PlayerProgress2> = mutableProgress

    /**
     * There is at most one pending post, because updateProgress() removes the previous one before
     * posting again.
     */
    private val progressRunnable = Runnable { updateProgress() }

    override fun setOnError(handler: (PlaybackException) -> Unit) {
        onError = handler
    }

    /**
     * The position is given in seconds and converted to milliseconds below.
     */
    override fun open(contentUri: Uri, position: Int, autoPlay: Boolean, r5: DrmExtra?, mimeType: String?) {
        this.uri = contentUri
        // After release() the scope is cancelled, and launches on it would not run, so a reopened
        // player needs a fresh scope.
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
        setState(PlayerState.STATE_NONE)

        // Blocks the calling thread until the list of downloaded releases has been read.
        isOffline = runBlocking {
            fileCache.getDownloadedReleases().any { it.url == contentUri.toString() }
        }

        val context = this.context
        val builder = ExoPlayer.Builder(context)
        val renderersFactory = DefaultRenderersFactory(context)
        builder.setRenderersFactory(renderersFactory)
        val dataSourceFactory = mediaSourceProvider.createDataSourceFactory(contentUri)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory)
        builder.setMediaSourceFactory(mediaSourceFactory)
        val readerFactory1 = builder.build()
        exoPlayer = readerFactory1
        // The session is used only for streamed content; offline playback gets a TrackCache
        // without one.
        val session = if (isVigoEnabled && !isOffline) vigoSession else null

        val trackSettings = TrackCache(context, readerFactory1, session)
        trackCache = trackSettings

        // Resets track selection to the defaults, so no override from earlier carries over to the
        // new player.
        readerFactory1.trackSelectionParameters =
            DefaultTrackSelector.Parameters.Builder(
                context
            ).build()

        val eventLogger = EventLogger()
        val monitor = PlaybackMonitor(readerFactory1)

        playbackMonitor = monitor
        // Starts the monitor: it is marked as running, listens to the player, and gets its first
        // run posted one second ahead. Any earlier post is removed first, so only one is queued.
        if (!monitor.running) {
            monitor.running = true
            readerFactory1.addListener(monitor)
            monitor.handler.removeCallbacks(monitor)
            monitor.handler.postDelayed(monitor, 1000L)
        }
        readerFactory1.addListener(this)
        readerFactory1.addListener(monitor)
        readerFactory1.addAnalyticsListener(eventLogger)

        // Binds the view to the new player only when a metadata listener with a view has been set.
        metadataListener?.playerView?.setPlayer(readerFactory1)

        val repository = fileCache.repository
        // Only the first downloaded release with the same uri is used, and its stored request is
        // parsed back into a DownloadRequest with the Gson it was written with (its Uri as text).
        // With no match, the item carries only the uri.
        val requestCache: DownloadRequest? = runBlocking { repository.getAll() }
            .filter { it.url == contentUri.toString() }
            .firstOrNull()
            ?.let { downloadedRelease ->
                ReleaseRepositoryHolder(repository).gson.value.fromJson(Util.fromUtf8Bytes(downloadedRelease.action), DownloadRequest::class.java)
            }

        val itemBuilder = MediaItem.Builder()
        itemBuilder.setUri(contentUri)

        // With a stored request, the item takes its id, custom cache key, MIME type and stream
        // keys, so it matches what was downloaded.
        if (requestCache != null) {
            itemBuilder.setMediaId(requestCache.id)
            itemBuilder.setCustomCacheKey(requestCache.customCacheKey)
            itemBuilder.setMimeType(requestCache.mimeType)
            itemBuilder.setStreamKeys(requestCache.streamKeys)
        }

        if (r5 != null) {
            // This lookup reads getDownloadedReleases(), while the request above came from
            // repository.getAll().
            val initialValue: DownloadedRelease? = runBlocking { fileCache.getDownloadedReleases() }
                .filter { it.url == contentUri.toString() }
                .firstOrNull()
            // An empty key set counts as no offline license
            val keySetId: ByteArray? = initialValue?.license?.takeIf { it.isNotEmpty() }

            // A null configuration leaves the item without DRM.
            val drmConfiguration = DrmConfigurationFactory.create(r5, keySetId)
            itemBuilder.setDrmConfiguration(drmConfiguration)
        }

        val mediaItem: MediaItem = itemBuilder.build()
        // Converts seconds to milliseconds; for example, 90 becomes 90000.
        val j10_2 = position * 1000L
        val mediaItems = ImmutableList.of(mediaItem)

        // Replace the current playlist with the single media item, starting at the requested position
        readerFactory1.setMediaItems(mediaItems, 0, j10_2)
        // Offline content is prepared, and started if asked, on the calling thread before open
        // returns. Streamed content is prepared later on the main thread (the player may only be
        // called on the thread it was built on), so open returns first.
        if (isOffline) {
            readerFactory1.prepare()
            if (autoPlay) {
                play()
            }
        } else {
            scope.launch(Dispatchers.Main) {
                readerFactory1.prepare()
                if (autoPlay) {
                    play()
                }
            }
        }
    }

    override fun setVolume(volume: Float) {
        val player = exoPlayer
        if (player != null) {
            // The player keeps the volume within [0, 1]; repeating the same volume has no further
            // effect.
            player.volume = volume
        }
    }

    override fun getPosition(): Int {
        // The player's position in milliseconds as an Int, or 0 with no player.
        return exoPlayer?.currentPosition?.toInt() ?: 0
    }

    override fun observeState(): StateFlow<PlayerState> {
        return stateFlow
    }

    override fun addListener(playerStateChangedListener: PlayerListener) {
        stateListeners.add(playerStateChangedListener)
    }

    /**
     * Returns true only when the text group has more than one format and at least one of them has
     * an id or language starting with ru, en or fr, after lowercasing. For example, formats
     * "EN-us" and "de" give true, but a lone "en" format gives false.
     */
    override fun hasSubtitleTracks(): Boolean {
        val cache = trackCache
        if (cache != null) {
            val group = cache.findGroup(3, "NOT_SELECTED")
            if (group != null) {
                val count = group.length
                if (count > 1) {
                    for (i in 0 until count) {
                        val format = group.getFormat(i)
                        val id = format.id?.lowercase() ?: ""
                        val language = format.language?.lowercase() ?: ""
                        if (id.startsWith("ru", false) || language.startsWith("ru", false) ||
                            id.startsWith("en", false) || language.startsWith("en", false) ||
                            id.startsWith("fr", false) || language.startsWith("fr", false)
                        ) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun hasAudioTracks(): Boolean {
        // Type 1 is audio; the result is true only when its group holds more than one format.
        val group = trackCache?.findGroup(1, "NOT_SELECTED")
        return group != null && group.length > 1
    }

    override fun selectAudioTrack(track: Track) {
        trackCache?.selectTrack(track)
    }

    override fun getAudioTracks(): List<Track> {
        return trackCache?.getAudioTracks() ?: emptyList()
    }

    override fun hasVideoTracks(): Boolean {
        // Type 2 is video, with the same rule of more than one format in the group.
        val group = trackCache?.findGroup(2, "NOT_SELECTED")
        return group != null && group.length > 1
    }

    /**
     * Shows the player's current cues at once, then each new cue group. Every call adds one more
     * listener to the current player, and nothing happens before open().
     */
    override fun attachSubtitleView(subtitleView: SubtitleView) {
        val player = exoPlayer
        if (player != null) {
            val cues = player.currentCues.cues
            if (cues != null) {
                subtitleView.setCues(cues)
            }
            player.addListener(object : Player.Listener {
                override fun onCues(cueGroup: CueGroup) {
                    subtitleView.setCues(cueGroup.cues)
                }
            })
        }
    }

    override fun observeProgress(): SharedFlow<PlayerProgress2> {
        return progressFlow
    }

    override fun getDuration(): Int {
        // Milliseconds as an Int, or 0 with no player.
        return exoPlayer?.duration?.toInt() ?: 0
    }

    /**
     * The track id is either "NOT_SELECTED", meaning automatic selection, or "<group>_<index>".
     * For example, "g1_2" selects index 2 of group "g1".
     */
    override fun selectVideoTrack(track: Track) {
        val cache = trackCache ?: return
        val trackId = track.id
        var quality = 0
        val parts = trackId.split("_")
        val groupId = if (trackId == "NOT_SELECTED") "NOT_SELECTED" else parts.first()
        val trackIndex = if (trackId == "NOT_SELECTED") 0 else parts.last().toInt()
        // Returns without changing anything when the group cannot be found.
        val group = cache.findGroup(2, groupId) ?: return
        val isAuto = trackId == "NOT_SELECTED"
        val player = cache.player
        val session = cache.vigoSession
        val parametersBuilder: com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder
        if (isAuto) {
            if (session != null) {
                val contentId = cache.contentId
                try {
                    val reporter = session.e
                    // Reporting needs a reporter. Any exception here is dropped, and track selection
                    // continues.
                    if (reporter != null) {
                        // Automatic selection is reported with the code 100 and a height of -1.
                        reporter.a(contentId, 100.toByte(), (-1).toShort())
                    }
                } catch (e: Exception) {
                }
            }
            parametersBuilder = player.trackSelectionParameters.buildUpon()
            // Removing the video override lets the player choose the video track adaptively again.
            parametersBuilder.clearOverridesOfType(2)
        } else {
            if (session != null) {
                val contentId = cache.contentId
                val height = track.trackHeight
                // Map the video height to the quality code reported to Vigo
                if (height <= 144) {
                    quality = 1
                } else if (height <= 240) {
                    quality = 2
                } else if (height <= 360) {
                    quality = 3
                } else if (height <= 540) {
                    quality = 4
                } else if (height <= 720) {
                    quality = 5
                } else if (height <= 1080) {
                    quality = 6
                } else if (height <= 1440) {
                    quality = 7
                } else if (height <= 2160) {
                    quality = 8
                } else if (height <= 3072) {
                    quality = 9
                }
                val qualityCode = quality.toByte()
                val heightCode = height.toShort()
                try {
                    val reporter = session.e
                    if (reporter != null) {
                        reporter.a(contentId, qualityCode, heightCode)
                    }
                } catch (e: Exception) {
                }
            }
            parametersBuilder = player.trackSelectionParameters.buildUpon()
            // Pins video to the single track at trackIndex within the group.
            parametersBuilder.setOverrideForType(TrackSelectionOverride(group, trackIndex))
        }
        // Assigning the new parameters makes the player select its tracks again.
        player.trackSelectionParameters = parametersBuilder.build()
    }

    override fun onPlayerError(error: PlaybackException) {
        // Each playback error goes to the handler set through setOnError(), which does nothing by
        // default.
        onError(error)
    }

    override fun getVideoHeight(): Int {
        val player = exoPlayer
        if (player != null) {
            // Returns 0 until a video format is known.
            val format = player.videoFormat
            if (format != null) {
                return format.height
            }
        }
        return 0
    }

    /**
     * For downloaded content, returns the stored percentage of the duration, so 50 percent of
     * 120000 ms gives 60000. Otherwise it returns the player's buffered position. Each call blocks
     * on the release lookup.
     */
    override fun getBufferedPosition(): Int {
        val currentUri = uri
        var percent: Float? = null
        if (currentUri != null) {
            val release = runBlocking {
                fileCache.getDownloadedReleases().firstOrNull { it.url == currentUri.toString() }
            }
            if (release != null) {
                percent = release.percentage
            }
        }
        return if (percent != null) {
            (percent / 100 * getDuration()).toInt()
        } else {
            exoPlayer?.bufferedPosition?.toInt() ?: 0
        }
    }

    /**
     * State changes here only when the playback state is 3 (ready). Other states arrive through
     * onPlaybackStateChanged().
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val player = exoPlayer
        if (player != null && player.playbackState == 3) {
            setState(if (isPlaying) PlayerState.STATE_PLAYING else PlayerState.STATE_PAUSED)
            // Restarts the progress loop after each play or pause change.
            updateProgress()
        }
    }

    /**
     * state and the flow change at once and listeners are called synchronously.
     * After release() cancels the scope, the flow no longer receives changes.
     */
    fun setState(newState: PlayerState) {
        // The field always changes, so getState() is correct even after release().
        state = newState
        if (scope.isActive) {
            mutableState.value = newState
        }
        for (listener in stateListeners) {
            listener?.onPlaybackStateChanged(newState)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        for (listener in videoSizeListeners) {
            if (listener != null) {
                throw ClassCastException()
            }
        }
    }

    /**
     * Takes a snapshot of position, duration and buffered position, emits it on the scope (nothing
     * runs once the scope is cancelled), and then schedules the next update.
     */
    fun updateProgress() {
        val progress = PlayerProgress2(getPosition(), getDuration(), getBufferedPosition())
        scope.launch { mutableProgress.emit(progress) }
        for (listener in progressListeners) {
            if (listener != null) {
                throw ClassCastException()
            }
        }
        handler.removeCallbacks(progressRunnable)
        val playbackState = exoPlayer?.playbackState ?: 1
        // Updates stop when the state is 1 (idle) or 4 (ended). With no player, it counts as 1.
        if (playbackState != 1 && playbackState != 4) {
            val player = exoPlayer
            var delayMs: Long
            if (player != null && player.playWhenReady && playbackState == 3) {
                // Align the next update with the next full second of playback
                delayMs = (1000 - getPosition() % 1000).toLong()
                if (delayMs < 200L) {
                    delayMs += 1000L
                }
            } else {
                // When paused or buffering, updates come once a second.
                delayMs = 1000L
            }
            handler.postDelayed(progressRunnable, delayMs)
        }
    }

    override fun setMetadataListener(metaDataListener: MetadataListener?) {
        metadataListener = metaDataListener
    }

    override fun getState(): PlayerState {
        return state
    }

    override fun getTrackCache(): TrackCache? {
        return trackCache
    }

    /**
     * The track id is used as the group id itself. "NOT_SELECTED" clears the text override, but
     * only when findGroup() resolves it; any other id pins index 0 of its group.
     */
    override fun selectSubtitleTrack(track: Track) {
        val cache = trackCache ?: return
        val id = track.id
        val group = cache.findGroup(3, id) ?: return
        val isDisabled = id == "NOT_SELECTED"
        val player = cache.player
        val finalBuilder: com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder
        if (isDisabled) {
            finalBuilder = player.trackSelectionParameters.buildUpon()
            finalBuilder.clearOverridesOfType(3)
        } else {
            finalBuilder = player.trackSelectionParameters.buildUpon()
            finalBuilder.setOverrideForType(TrackSelectionOverride(group, 0))
        }
        player.trackSelectionParameters = finalBuilder.build()
    }

    override fun pause() {
        // Keeps the player prepared and only stops it from playing.
        exoPlayer?.playWhenReady = false
    }

    override fun seekTo(position: Int) {
        val player = exoPlayer ?: return
        // The target is clamped to [0, duration] once the duration is known. With a duration of 0,
        // every seek goes to 0.
        val positionMs = if (player.duration == C.TIME_UNSET) {
            Math.max(0, position).toLong()
        } else {
            Math.min(Math.max(0, position), getDuration()).toLong()
        }
        // Only one item is ever loaded, so the current index is always that item.
        player.seekTo(player.currentMediaItemIndex, positionMs)
    }

    override fun play() {
        exoPlayer?.playWhenReady = true
    }

    override fun getVideoTracks(): List<Track> {
        return trackCache?.getVideoQualities() ?: emptyList()
    }

    override fun getSubtitleTracks(): List<Track> {
        return trackCache?.getSubtitleTracks() ?: emptyList()
    }

    override fun release() {
        // The scope is cancelled first, so the following setState() notifies the listeners but
        // leaves the StateFlow unchanged.
        scope.cancel()
        setState(PlayerState.STATE_NONE)
        // Stops the progress loop, so no post runs against the released player.
        handler.removeCallbacks(progressRunnable)
        val monitor = playbackMonitor
        // Undoes what open() did to start the monitor: clears the flag, removes the listener and
        // drops the pending run.
        if (monitor != null && monitor.running) {
            monitor.running = false
            monitor.player.removeListener(monitor)
            monitor.handler.removeCallbacks(monitor)
        }
        if (isVigoEnabled && !isOffline) {
            val session = vigoSession
            // Stop the Vigo session and its reporting loop
            try {
                session.stop()
            } catch (e: Exception) {
            }
        }
        // The reference is kept after release, so later getters still reach this player.
        exoPlayer?.release()
    }

    override fun onPlaybackStateChanged(state: Int) {
        val playWhenReady = exoPlayer?.playWhenReady ?: false
        // Maps 2 (buffering) and 3 (ready) directly; 1 (idle) is ignored. onIsPlayingChanged() may
        // then replace PREPARED with PLAYING or PAUSED.
        when (state) {
            2 -> setState(PlayerState.STATE_BUFFERING)
            3 -> setState(PlayerState.STATE_PREPARED)
            // State 4 becomes STATE_ENDED only while playWhenReady is true.
            4 -> if (playWhenReady) {
                setState(PlayerState.STATE_ENDED)
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        val cache = trackCache
        // Acts only on the first tracks event of each TrackCache, so once per open(). It then
        // selects the track whose id findRussianTrackId() returns.
        if (cache != null && !cache.initialized) {
            cache.initialized = true
            cache.selectTrack(Track(cache.findRussianTrackId(), ""))
        }
    }

    override fun removeListener(playerStateChangedListener: PlayerListener?) {
        // Removing a listener that was never added changes nothing.
        stateListeners.remove(playerStateChangedListener)
    }

    override fun getVideoWidth(): Int {
        val player = exoPlayer
        if (player != null) {
            val format = player.videoFormat
            // Returns 0 until a video format is known.
            if (format != null) {
                // Width is scaled by the pixel ratio and truncated. For example, 720 with 1.333
                // gives 959.
                return (format.width * format.pixelWidthHeightRatio).toInt()
            }
        }
        return 0
    }
}
