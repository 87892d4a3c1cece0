/*
 * Hosts a media player inside a frame layout, sizing a child display view to the video and tying
 * screen wake and audio focus to playback. The host calls onPause and onResume from its lifecycle.
 * onPause saves the position, removes the player view and releases the player. onResume attaches a
 * fresh StyledPlayerView to the display controller and, when a uri is set and the player reports
 * STATE_NONE, reopens it through preparePlayback. State callbacks, measures and scale changes all
 * post recheckVideoViewSize, which resizes the display controller to the fitted or filled video
 * size.
 */
package tv.obteza.core.service.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import display.MetadataListener
import app.di.Injector
import app.model.DrmExtra
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import listener.PlayerListener
import player2.MediaPlayer
import player2.PlayerState
import scale.ImageScale
import tv.obteza.core.service.player.displaycontroller.DefaultDisplayController
import app.player.ui2.AudioFocusListener
import app.player.ui2.PlayerView

@AndroidEntryPoint
class DefaultVideoPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0),
    PlayerView, PlayerListener {

    @Inject
    override lateinit var playerController: MediaPlayer

    init {
        // Hilt's generated view base injected the player here.
        if (!isInEditMode) Injector.inject(this)
    }

    /**
     * Set by recheckVideoViewSize: true unless the view width and height are both exact multiples
     * of the scaled video width and height.
     */
    var canChangeScaleType: Boolean = false
        private set

    /**
     * Start position for the preparePlayback call from onResume; onPause fills it with the player
     * position divided by 1000.
     */
    var lastPosition: Int = 0
    var drmExtra: DrmExtra? = null
    var mediaTitle: String? = null
    var mediaSubtitle: String? = null
    var videoUri: Uri? = null

    private var subtitleView: SubtitleView? = null
    /**
     * These record the last applied state, so window flags and audio focus change only when
     * playback enters or leaves STATE_PLAYING.
     */
    private var screenKeptOn = false
    private var audioFocusHeld = false

    /**
     * Built on first access and added as a child of this layout at that moment; its layout params
     * are what recheckVideoViewSize resizes.
     */
    private val displayController: MetadataListener? by lazy<MetadataListener?> {
        DefaultDisplayController(context, null).also { addView(it) }
    }
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override var onError: (Throwable) -> Unit = {}

    override var scaleType: ImageScale = ImageScale.SCALE_FIT
        set(value) {
            field = value
            post { recheckVideoViewSize() }
        }

    private val audioFocusListener = AudioFocusListener(this)

    override fun onPlaybackStateChanged(newState: PlayerState) {
        val doKeepScreenOn = newState == PlayerState.STATE_PLAYING

        val baseContext = (context as ViewComponentManager.FragmentContextWrapper).baseContext
        // Only an Activity base context has a window to flag; for any other context the flag is
        // left alone and screenKeptOn is not updated.
        if (screenKeptOn != doKeepScreenOn && baseContext is Activity) {
            screenKeptOn = doKeepScreenOn

            val window = baseContext.window
            if (doKeepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Audio focus follows the same rule: it is requested with gain on entering STATE_PLAYING
        // and abandoned on any other state.
        val shouldHold = newState == PlayerState.STATE_PLAYING
        if (audioFocusHeld != shouldHold) {
            audioFocusHeld = shouldHold
            if (shouldHold) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            } else {
                audioManager.abandonAudioFocus(audioFocusListener)
            }
        }

        when (newState) {
            PlayerState.STATE_PLAYING -> post { recheckVideoViewSize() }

            else -> Unit
        }
    }

    fun onPause() {
        Log.d("DefaultVideoPlayer", "onPause")
        playerController.pause()
        // The lazy value is always a DefaultDisplayController. Clearing its children and
        // attachedPlayerView makes its playerView getter fall back to an unattached view.
        val displayController = displayController as DefaultDisplayController
        displayController.removeAllViews()
        displayController.attachedPlayerView = null

        // Read before release so the saved value is the point where playback stopped.
        lastPosition = playerController.position / 1000
        playerController.release()
        playerController.removeListener(this)
    }

    fun onResume(playWhenReady: Boolean, skipPrepare: Boolean) {
        Log.d("DefaultVideoPlayer", "onResume(lastPosition: $lastPosition)")
        // Registered again so state changes drive screen wake, audio focus and sizing.
        playerController.addListener(this)

        val displayController = displayController as DefaultDisplayController
        // A new view is made on every resume, because onPause removed the previous one; controls
        // are hidden.
        val playerView = StyledPlayerView(displayController.context)
        playerView.useController = false
        displayController.addView(playerView)
        displayController.attachedPlayerView = playerView

        // With skipPrepare the player is left as it is; otherwise it is reopened only from a
        // stored uri while the player reports STATE_NONE.
        if (!skipPrepare) {
            val uri = videoUri
            if (uri != null && playerController.state == PlayerState.STATE_NONE) {
                preparePlayback(uri, lastPosition, playWhenReady, drmExtra, mediaTitle, mediaSubtitle)
            }
        }
    }

    fun preparePlayback(
        uri: Uri?,
        lastPosition: Int,
        playWhenReady: Boolean,
        drmExtra: DrmExtra?,
        mediaTitle: String?,
        mediaSubtitle: String?
    ) {
        // Releases any current media, then sets the metadata and error callbacks before open so
        // they are in place when opening starts.
        playerController.release()
        playerController.setMetadataListener(displayController)
        playerController.setOnError(onError)
        playerController.open(uri, lastPosition, playWhenReady, drmExtra, mediaSubtitle)

        // The subtitle view is created once, pinned to the bottom at full width, and attached to
        // the player again on every prepare.
        if (subtitleView == null) {
            subtitleView = SubtitleView(context, null)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.BOTTOM
            addView(subtitleView, params)
        }

        subtitleView?.let { playerController.attachSubtitleView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Posted so that width and height already hold the measured size when the check runs.
        post { recheckVideoViewSize() }
    }

    private fun recheckVideoViewSize() {
        if (displayController == null) return

        val videoWidth: Int
        val videoHeight: Int
        // An IllegalStateException from the player is logged and the check ends, keeping the
        // current size.
        try {
            videoWidth = playerController.videoWidth
            videoHeight = playerController.videoHeight
        } catch (e: IllegalStateException) {
            SentryLogcatAdapter.e("DefaultVideoPlayer", "recheckVideoViewSize:", e)
            return
        }

        // The first scale type fits the video inside the view, the second one fills the view
        val scale = when (scaleType.ordinal) {
            // Example: a 1920x1080 view and a 640x480 video give ratios 3.0 and 2.25. Fit takes
            // 2.25 for 1440x1080; fill takes 3.0 for 1920x1440.
            0 -> min(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
            1 -> max(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
            else -> throw NoWhenBranchMatchedException()
        }

        val scaledWidth = (videoWidth * scale).toInt()
        val scaledHeight = (videoHeight * scale).toInt()

        // In the fit example, 1920 % 1440 = 480, so the flag is true. A 1280x720 video fits at 1.5
        // to exactly 1920x1080, both remainders are 0, and the flag is false.
        canChangeScaleType = !(width.toFloat() % scaledWidth == 0.0f && height.toFloat() % scaledHeight == 0.0f)

        val view = displayController as? View ?: return
        val layoutParams = view.layoutParams
        // Skipping requestLayout when the size is unchanged ends the cycle where each measure of
        // this layout posts another check.
        if (layoutParams.width != scaledWidth || layoutParams.height != scaledHeight) {
            layoutParams.width = scaledWidth
            layoutParams.height = scaledHeight
            view.requestLayout()
        }
    }
}
