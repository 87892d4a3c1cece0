package app.flow2

import I0.F0_2
import M4.c0_2
import Y5.H_2
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import app.core3.FileCache
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.ui.SubtitleView
import drm.DrmConfigurationFactory
import g5.t_2
import g5.u_2
import g5.v_2
import h4.A0_2
import h4.C_2
import h4.E_2
import h4.M0_2
import h4.Z_2
import h4.b0_2
import h4.m0_2
import h4.p0_2
import h4.p_2
import h4.r0_2
import h4.s0_2
import h4.t0_2
import h4.u0_2
import h4.v0_2
import java.util.Locale
import java.util.Random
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
import l5.D_2
import listener.PlayerListener
import app.model.DownloadedRelease
import model.DrmInfo
import monitor.PlaybackMonitor
import player2.MediaPlayer
import player.PlaybackProgress
import player2.PlayerState
import app.trackcache.TrackCache
import settings.AppSettings
import source.MediaSourceProvider
import app.track.Track
import display.MetadataListener
import session.l_2
import session.w_2

class ExoVideoPlayer(
    private val context: Context,
    private val settings: AppSettings,
    private val fileCache: FileCache,
    private val mediaSourceProvider: MediaSourceProvider,
    private val vigo: l_2
) : MediaPlayer, u0_2 {

    private var exoPlayer: C_2? = null

    private var trackCache: TrackCache? = null

    private var playbackMonitor: PlaybackMonitor? = null

    private var isOffline = false

    private var uri: Uri? = null

    private var metadataListener: MetadataListener? = null

    private val handler: Handler = Handler()

    private var state: PlayerState = PlayerState.STATE_NONE

    private val progressListeners = ConcurrentLinkedQueue<Any?>()

    private val stateListeners = ConcurrentLinkedQueue<PlayerListener?>()

    private val videoSizeListeners = ConcurrentLinkedQueue<Any?>()

    private val vigoSession: w_2 by lazy { vigo.a() }

    private val isVigoEnabled = true

    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override var onError: (p0_2) -> Unit = {}

    private val mutableState = MutableStateFlow(state)

    private val stateFlow: StateFlow<PlayerState> = mutableState

    private val mutableProgress = MutableSharedFlow<PlaybackProgress>()

    private val progressFlow: SharedFlow<PlaybackProgress> = mutableProgress

    private val progressRunnable = Runnable { updateProgress() }

    override fun open(contentUri: Uri, position: Int, autoPlay: Boolean, r5: DrmInfo?, mimeType: String?) {
        this.uri = contentUri
        // release() cancels the scope. Reopening after that needs a new scope, or the state emits
        // and the deferred prepare below would never run.
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
        setState(PlayerState.STATE_NONE)

        // This blocks the caller until the cache answers. isOffline then decides both whether a
        // Vigo session is attached and how preparation is scheduled.
        isOffline = runBlocking {
            fileCache.getDownloadedReleases().any { it.uri == contentUri.toString() }
        }

        val context = this.context
        val builder = p_2(context)
        val renderersFactory = h4.l_2(context)
        l5.b_2.l(!builder.r)
        builder.c = M4.l_2(renderersFactory, 1)
        val dataSourceFactory = mediaSourceProvider.createDataSourceFactory(contentUri)
        val extractorsFactory = p4.j_2()
        val mediaSourceFactory = M4.m_2(dataSourceFactory, extractorsFactory)
        l5.b_2.l(!builder.r)
        builder.d = M4.l_2(mediaSourceFactory, 2)
        l5.b_2.l(!builder.r)
        builder.r = true
        val readerFactory1 = C_2(builder)
        exoPlayer = readerFactory1
        // Reading vigoSession creates it lazily. release() checks the same condition, so offline
        // playback never creates a session.
        val session = if (isVigoEnabled && !isOffline) vigoSession else null

        val trackSettings = TrackCache(context, readerFactory1, session)
        trackCache = trackSettings

        readerFactory1.Q(
            v_2(
                u_2(context)
            )
        )

        val eventLogger = l5.g_2()
        val monitor = PlaybackMonitor(readerFactory1)

        playbackMonitor = monitor
        val playerListeners = readerFactory1.l
        // The monitor is new, so running is false. This block registers it and schedules its first
        // run after 1000 ms.
        if (!monitor.running) {
            monitor.running = true
            playerListeners.a(monitor)
            monitor.handler.removeCallbacks(monitor)
            monitor.handler.postDelayed(monitor, 1000L)
        }
        playerListeners.a(this)
        playerListeners.a(monitor)
        readerFactory1.r.f.a(eventLogger)

        metadataListener?.getPlayerView()?.setPlayer(readerFactory1)

        val repository = fileCache.repository
        // Only the first downloaded release with the same uri is used, and its stored request is
        // parsed back into a DownloadRequest. With no match, the item carries only the uri.
        val requestCache: DownloadRequest? = runBlocking { repository.getAll() }
            .filter { it.uri == contentUri.toString() }
            .firstOrNull()
            ?.let { downloadedRelease ->
                repository.gson.c(DownloadRequest::class.java, D_2.p(downloadedRelease.downloadRequest)) as DownloadRequest
            }

        val itemBuilder = J5.j_2(1)
        itemBuilder.b = contentUri

        // The item takes the id, custom cache key, mime type and stream keys of the stored
        // download request.
        if (requestCache != null) {
            itemBuilder.a = requestCache.id
            itemBuilder.g = requestCache.customCacheKey
            itemBuilder.c = requestCache.mimeType
            itemBuilder.d(requestCache.streamKeys)
        }

        if (r5 != null) {
            val initialValue: DownloadedRelease? = runBlocking { fileCache.getDownloadedReleases() }
                .filter { it.uri == contentUri.toString() }
                .firstOrNull()
            // An empty key set counts as no offline license
            val keySetId: ByteArray? = initialValue?.keySetId?.takeIf { it.isNotEmpty() }

            // A null configuration still leaves e set to a new F0_2.
            val drmConfiguration = DrmConfigurationFactory.create(r5, keySetId)
            itemBuilder.e = drmConfiguration?.a() ?: F0_2()
        }

        val mediaItem: Z_2 = itemBuilder.b()
        // The multiply happens in Long, so large values cannot overflow Int. For example, 90
        // becomes 90000L. seekTo passes its position on without this scaling.
        val j10_2 = position * 1000L
        val mediaItems = H_2.x(mediaItem)

        // Replace the current playlist with the single media item, starting at the requested position
        readerFactory1.W()
        val mediaSources = ArrayList<M4.a_2>()
        for (i in 0 until mediaItems.d) {
            val item = mediaItems.get(i) as Z_2
            mediaSources.add(readerFactory1.q.a(item))
        }
        readerFactory1.W()
        readerFactory1.y(readerFactory1.h0)
        readerFactory1.u()
        readerFactory1.G++
        val holders = readerFactory1.o
        if (!holders.isEmpty()) {
            val size = holders.size
            for (i in size - 1 downTo 0) {
                holders.removeAt(i)
            }
            val shuffleOrder = readerFactory1.L
            val oldIndices = shuffleOrder.b
            // Every index in [0, size) is dropped and every non-negative index above it moves down
            // by size, so oldIndices must hold exactly size entries in that range for this array
            // to fit. For example, with size 2, [3, 0, 2, 1] becomes [1, 0].
            val newIndices = IntArray(oldIndices.size - size)
            var removedCount = 0
            for (i in oldIndices.indices) {
                var index = oldIndices[i]
                if (index >= 0 && index < size) {
                    removedCount++
                } else {
                    val target = i - removedCount
                    // Negative entries are copied unchanged; only non-negative entries are
                    // shifted.
                    if (index >= 0) {
                        index -= size
                    }
                    newIndices[target] = index
                }
            }
            // The new order's Random is seeded from the old order's generator, so the sequence of
            // shuffles follows on from the previous one.
            val seed = shuffleOrder.a.nextLong()
            readerFactory1.L = c0_2(newIndices, Random(seed))
        }

        val attachedSources = ArrayList<m0_2>()
        for (i in mediaSources.indices) {
            val holder = m0_2(mediaSources[i], readerFactory1.p)
            attachedSources.add(holder)
            // Holders are inserted at i, so the playlist keeps the same order as mediaSources.
            holders.add(i, h4.B_2(holder.b, holder.a.o))
        }
        readerFactory1.L = readerFactory1.L.a(attachedSources.size)

        val timeline = A0_2(holders, readerFactory1.L)
        val isEmpty = timeline.p()
        val windowCount = timeline.d
        // A timeline that is not empty must report at least one window, otherwise opening throws
        // here.
        if (!isEmpty && windowCount <= 0) {
            throw Da.w_2()
        }
        val h0 = readerFactory1.F(readerFactory1.h0, timeline, readerFactory1.G(timeline, 0, j10_2))

        val playbackState = h0.e
        // A playback state of 1 is kept. Any other state becomes 2 when the timeline has windows
        // and 4 when it is empty, so a player in state 3 that gets one item moves to 2.
        val playerInfo = h0.g(if (playbackState != 1) (if (!timeline.p() && windowCount > 0) 2 else 4) else playbackState)
        val j11 = D_2.O(j10_2)
        val shuffleOrder = readerFactory1.L
        readerFactory1.k.h.a(17, E_2(attachedSources, shuffleOrder, 0, j11)).b()

        readerFactory1.U(
            playerInfo, 0, 1,
            !readerFactory1.h0.b.a.equals(playerInfo.b.a) && !readerFactory1.h0.a.p(),
            4, readerFactory1.v(playerInfo), -1, false
        )
        // Offline content is prepared, and started if asked, on the calling thread before open
        // returns. Streamed content is prepared later on Dispatchers.Default, so open returns
        // first and play() runs off the calling thread.
        if (isOffline) {
            readerFactory1.I()
            if (autoPlay) {
                play()
            }
        } else {
            scope.launch {
                readerFactory1.I()
                if (autoPlay) {
                    play()
                }
            }
        }
    }

    override fun setVolume(volume: Float) {
        val player = exoPlayer
        if (player != null) {
            player.W()
            val x = D_2.i(volume, 0f, 1f)
            // Only a changed value is stored and sent as event 22, so repeating the same volume
            // has no further effect.
            if (player.a0 != x) {
                player.a0 = x
                player.M(1, 2, player.A.f * x)
                player.l.e(22, h4.s_2(x))
            }
        }
    }

    override fun getPosition(): Int {
        return exoPlayer?.u()?.toInt() ?: 0
    }

    override fun C(audioOutput: Int) {
    }

    override fun observeState(): StateFlow<PlayerState> {
        return stateFlow
    }

    override fun E(timeLimitMs: Int) {
    }

    override fun F(videoOutput: v_2?) {
    }

    override fun addListener(playerStateChangedListener: PlayerListener) {
        stateListeners.add(playerStateChangedListener)
    }

    override fun H() {
    }

    /**
     * This is true only when the group has more than one format and one of them has an id or
     * language starting with "ru", "en" or "fr" after lowercasing.
     */
    override fun hasSubtitleTracks(): Boolean {
        val cache = trackCache
        if (cache != null) {
            val group = cache.findTrackGroup(3, "NOT_SELECTED")
            if (group != null) {
                val count = group.a
                if (count > 1) {
                    for (i in 0 until count) {
                        val format = group.d[i]
                        val id = format.a?.lowercase() ?: ""
                        val language = format.c?.lowercase() ?: ""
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

    override fun J(type: Int, disabled: Boolean) {
    }

    override fun hasAudioTracks(): Boolean {
        val group = trackCache?.findTrackGroup(1, "NOT_SELECTED")
        // A group with a single format counts as no choice.
        return group != null && group.a > 1
    }

    override fun selectAudioTrack(track: Track) {
        trackCache?.selectAudioTrack(track)
    }

    override fun getAudioTracks(): List<Track> {
        return trackCache?.audioTracks() ?: emptyList()
    }

    override fun N() {
    }

    override fun O(r0: r0_2?) {
    }

    override fun hasVideoTracks(): Boolean {
        val group = trackCache?.findTrackGroup(2, "NOT_SELECTED")
        return group != null && group.a > 1
    }

    override fun Q(s0: s0_2?) {
    }

    override fun R(b0: b0_2?) {
    }

    override fun attachSubtitleView(subtitleView: SubtitleView) {
        val player = exoPlayer
        if (player != null) {
            player.W()
            val cues = player.c0?.a
            if (cues != null) {
                subtitleView.setCues(cues)
            }
        }
    }

    override fun observeProgress(): SharedFlow<PlaybackProgress> {
        return progressFlow
    }

    override fun getDuration(): Int {
        return exoPlayer?.z()?.toInt() ?: 0
    }

    override fun V(state: Int, playWhenReady: Int) {
    }

    override fun W(p0: p0_2?) {
    }

    override fun selectVideoTrack(track: Track) {
        val cache = trackCache ?: return
        val trackId = track.id
        var quality = 0
        // Ids have the form "<group>_<index>". "3_2" gives group "3" and index 2, and "a_b_4"
        // gives "a" and 4. An id without "_" is used as both group and index, and a non-numeric
        // last part makes toInt throw NumberFormatException.
        val parts = trackId.split("_")
        val groupId = if (trackId == "NOT_SELECTED") "NOT_SELECTED" else parts.first()
        val trackIndex = if (trackId == "NOT_SELECTED") 0 else parts.last().toInt()
        val group = cache.findTrackGroup(2, groupId) ?: return
        val isAuto = trackId == "NOT_SELECTED"
        val player = cache.player
        val session = cache.vigoSession
        val parametersBuilder: g5.g_2
        // Automatic selection is reported with quality 100 and height -1.
        if (isAuto) {
            if (session != null) {
                val contentId = cache.contentId
                try {
                    val reporter = session.e
                    // Reporting needs both a reporter and yj.C_2.c. Any exception here is dropped,
                    // and track selection continues.
                    if (reporter != null && yj.C_2.c != null) {
                        reporter.a(contentId, 100.toByte(), (-1).toShort())
                    }
                } catch (e: Exception) {
                }
            }
            parametersBuilder = g5.g_2(player.D())
            parametersBuilder.f(group)
        } else {
            if (session != null) {
                val contentId = cache.contentId
                val height = track.height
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
                // With the table above, 720 gives 5, 721 gives 6 and 1081 gives 7. Heights above
                // 3072 keep quality 0.
                val qualityCode = quality.toByte()
                // toShort keeps only the low 16 bits, so heights above 32767 wrap.
                val heightCode = height.toShort()
                try {
                    val reporter = session.e
                    if (reporter != null && yj.C_2.c != null) {
                        reporter.a(contentId, qualityCode, heightCode)
                    }
                } catch (e: Exception) {
                }
            }
            parametersBuilder = g5.g_2(player.D())
            parametersBuilder.d(t_2(group, trackIndex))
        }
        player.Q(g5.h_2(parametersBuilder))
    }

    override fun Y(error: p0_2) {
        onError(error)
    }

    override fun getVideoHeight(): Int {
        val player = exoPlayer
        if (player != null) {
            player.W()
            val format = player.O
            if (format != null) {
                return format.r
            }
        }
        return 0
    }

    override fun a(metadata: C4.c_2?) {
    }

    override fun getBufferedPosition(): Int {
        // A downloaded release reports its download progress as a share of the duration, so 50
        // with a duration of 120000 gives 60000. This runs blocking on every progress update.
        val currentUri = uri
        var percent: Float? = null
        if (currentUri != null) {
            val release = runBlocking {
                fileCache.getDownloadedReleases().firstOrNull { it.uri == currentUri.toString() }
            }
            if (release != null) {
                percent = release.progress
            }
        }
        return if (percent != null) {
            (percent / 100 * getDuration()).toInt()
        } else {
            exoPlayer?.n()?.toInt() ?: 0
        }
    }

    override fun b(playWhenReady: Boolean) {
    }

    /**
     * State changes here only when B() returns 3. Other states arrive through v().
     */
    override fun b0(isPlaying: Boolean) {
        val player = exoPlayer
        if (player != null && player.B() == 3) {
            setState(if (isPlaying) PlayerState.STATE_PLAYING else PlayerState.STATE_PAUSED)
            updateProgress()
        }
    }

    override fun c(list: List<*>?) {
    }

    /**
     * state changes at once and listeners are called synchronously, but the flow emit is launched.
     * After release() cancels the scope, the flow no longer receives changes.
     */
    fun setState(newState: PlayerState) {
        state = newState
        scope.launch { mutableState.emit(newState) }
        for (listener in stateListeners) {
            listener?.onStateChanged(newState)
        }
    }

    override fun d(videoSize: m5.v_2) {
        for (listener in videoSizeListeners) {
            if (listener != null) {
                throw ClassCastException()
            }
        }
    }

    fun updateProgress() {
        val progress = PlaybackProgress(getPosition(), getDuration(), getBufferedPosition())
        // A SharedFlow without replay drops values that no subscriber is collecting.
        scope.launch { mutableProgress.emit(progress) }
        for (listener in progressListeners) {
            if (listener != null) {
                throw ClassCastException()
            }
        }
        // Removing first keeps at most one pending update queued.
        handler.removeCallbacks(progressRunnable)
        val playbackState = exoPlayer?.B() ?: 1
        // Updates stop when B() returns 1 or 4. With no player, B() counts as 1.
        if (playbackState != 1 && playbackState != 4) {
            val player = exoPlayer
            var delayMs: Long
            // At position 2350 the delay is 650 ms. At 2900 it would be 100 ms, which is under
            // 200, so it becomes 1100.
            if (player != null && player.A() && playbackState == 3) {
                // Align the next update with the next full second of playback
                delayMs = (1000 - getPosition() % 1000).toLong()
                if (delayMs < 200L) {
                    delayMs += 1000L
                }
            } else {
                delayMs = 1000L
            }
            handler.postDelayed(progressRunnable, delayMs)
        }
    }

    override fun e(cueGroup: W4.c_2?) {
    }

    override fun f(reason: Int) {
    }

    override fun g(reason: Int, oldPosition: v0_2?, newPosition: v0_2?) {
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

    override fun selectSubtitleTrack(track: Track) {
        val cache = trackCache ?: return
        val id = track.id
        val group = cache.findTrackGroup(3, id) ?: return
        val isDisabled = id == "NOT_SELECTED"
        val player = cache.player
        val finalBuilder: g5.g_2
        if (isDisabled) {
            finalBuilder = g5.g_2(player.D())
            finalBuilder.f(group)
        } else {
            finalBuilder = g5.g_2(player.D())
            finalBuilder.d(t_2(group, 0))
        }
        player.Q(g5.h_2(finalBuilder))
    }

    override fun l(disabled: Boolean) {
    }

    override fun pause() {
        exoPlayer?.O(false)
    }

    override fun n(z: Z_2?, reason: Int) {
    }

    override fun seekTo(position: Int) {
        val player = exoPlayer ?: return
        // The target is clamped to [0, duration]. With a duration of 0, every seek goes to 0.
        val positionMs = Math.min(Math.max(0, position), getDuration()).toLong()
        player.g(player.s(), positionMs, false)
    }

    override fun play() {
        exoPlayer?.O(true)
    }

    override fun getVideoTracks(): List<Track> {
        return trackCache?.videoTracks() ?: emptyList()
    }

    override fun getSubtitleTracks(): List<Track> {
        return trackCache?.subtitleTracks() ?: emptyList()
    }

    override fun release() {
        // The scope is cancelled before setState, so STATE_NONE reaches listeners but not the
        // flow.
        scope.cancel()
        setState(PlayerState.STATE_NONE)
        handler.removeCallbacks(progressRunnable)
        val monitor = playbackMonitor
        if (monitor != null && monitor.running) {
            monitor.running = false
            monitor.player.K(monitor)
            monitor.handler.removeCallbacks(monitor)
        }
        if (isVigoEnabled && !isOffline) {
            val session = vigoSession
            // Stop the Vigo session and its reporting loop
            try {
                if (yj.C_2.c != null) {
                    val counter = yj.i.y_3
                    synchronized(counter) {
                        // The n flag makes a second release skip the decrement.
                        if (session.n) {
                            session.n = false
                            // When z reaches 0 and c is set, the elapsed time is added to b. For
                            // example, c=10000 at time 15000 with b=3000 gives b=8000, and then c
                            // is reset to 0.
                            if (--yj.i.z == 0) {
                                if ((counter.c as Long) != 0L) {
                                    counter.b = (counter.b as Int) +
                                        (SystemClock.elapsedRealtime() - (counter.c as Long)).toInt()
                                }
                                counter.c = 0L
                            }
                        }
                    }
                    val executor = session.o
                    if (executor != null) {
                        executor.shutdown()
                        session.o = null
                    }
                    if (session.e != null) {
                        if (session.b() != null) {
                            session.e.d(session.g, session.h)
                        }
                        session.e = null
                    }
                    if (session.f != null && session.b() != null) {
                        (session.b() as C_2).K(session.f)
                    }
                    session.f = null
                    session.c = null
                }
                // The session is removed from yj.C_2.f even when yj.C_2.c is null.
                val sessions = yj.C_2.f
                synchronized(sessions) {
                    sessions.remove(session.a)
                }
                if (yj.C_2.e != null) {
                    Log.d("VigoSession", "stop: Stopping the loop")
                    yj.C_2.e.cancel(true)
                }
            } catch (e: Exception) {
            }
        }
        // The player is released last, after everything attached to it has been detached.
        exoPlayer?.J()
    }

    override fun s(audioMode: Int, skipSilenceEnabled: Boolean) {
    }

    override fun t(t0: t0_2?) {
    }

    override fun u(speed: Float) {
    }

    override fun v(state: Int) {
        val playWhenReady = exoPlayer?.A() ?: false
        when (state) {
            2 -> setState(PlayerState.STATE_BUFFERING)
            3 -> setState(PlayerState.STATE_PREPARED)
            // State 4 becomes STATE_ENDED only while A() is true.
            4 -> if (playWhenReady) {
                setState(PlayerState.STATE_ENDED)
            }
        }
    }

    override fun w(tracks: M0_2) {
        val cache = trackCache
        // The cache is recreated on every open, so the default audio track is selected once per
        // open.
        if (cache != null && !cache.initialized) {
            cache.initialized = true
            cache.selectAudioTrack(Track(cache.defaultTrackId(), ""))
        }
    }

    override fun removeListener(playerStateChangedListener: PlayerListener?) {
        stateListeners.remove(playerStateChangedListener)
    }

    override fun y(playWhenReady: Boolean) {
    }

    override fun getVideoWidth(): Int {
        val player = exoPlayer
        if (player != null) {
            player.W()
            val format = player.O
            if (format != null) {
                // Width is q scaled by u and truncated. For example, 720 with u=1.333 gives 959.
                return (format.q * format.u).toInt()
            }
        }
        return 0
    }
}
