package info.zalvirex.btv2.service.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import info.zalvirex.btv2.service.player.controller.PlayerController
import info.zalvirex.btv2.service.player.controller.PlayerState
import info.zalvirex.btv2.service.player.controller.api.PlaybackSource
import info.zalvirex.btv2.service.player.controller.api.PlayerStateListener
import info.zalvirex.btv2.service.player.controller.exo.ExoPlayerController
import info.zalvirex.btv2.service.player.displaycontroller.DisplayController
import info.zalvirex.btv2.service.player.scale.ScaleType

/**
 * DefaultVideoPlayer is a custom VideoPlayer View and implements the intercommunication
 * between PlayerController and DisplayController.
 * Attaches a SubtitleView for the subtitles of the stream.
 *
 * @property scaleType Used DisplayController to manage visible frame size
 * @property canChangeScaleType Indicates can or not to change current [scaleType]. Depends on
 * relative media frame window ratio.
 */
class DefaultVideoPlayer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerView, PlayerStateListener {

    // RESEARCH: Рассмотреть возможность использования Exoplayer2 SimpleExoplayer класс
    override val playerController: PlayerController = ExoPlayerController(context)

    /**
     * Every assignment re-runs the sizing pass, so changing the scale type resizes the display
     * view even without a new measure.
     */
    override var scaleType = ScaleType.SCALE_FIT
        set(value) {
            field = value
            // Check VideoView size and rebuild it
            recheckVideoViewSize()
        }

    /**
     * Recomputed on every sizing pass; outside code can only read it.
     */
    override var canChangeScaleType = false
        private set

    private var displayController: DisplayController? = null

    private val audioManager: AudioManager
    private val audioFocusListener: AudioManager.OnAudioFocusChangeListener

    private var hasAudioFocus = false
    private var keepScreenOn = false

    private var uri: Uri? = null
    private var lastPosition: Int = 0
    private var playbackSource: PlaybackSource? = null
    private var title: String? = null
    private var description: String? = null

    private var subtitleView: SubtitleView? = null

    /*
    *  View section
    */

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioFocusListener = AudioFocusListener(this)
    }

    /**
     * Rechecks the VideoView size after every measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Check VideoView size and build it
        recheckVideoViewSize()
    }

    /**
     * Takes the first child as the [DisplayController].
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (displayController == null) {
            // The first child must implement DisplayController, or this cast fails. It is looked
            // up only once, and later children such as the SubtitleView are appended after it, so
            // index 0 keeps pointing at it.
            displayController = getChildAt(0) as DisplayController
        }
    }

    private fun setAudioFocus(haveFocus: Boolean) {
        // Repeated calls with the same value do nothing, so focus is requested once per PLAYING
        // spell and abandoned once when it ends.
        if (hasAudioFocus == haveFocus) {
            return
        }

        hasAudioFocus = haveFocus

        if (haveFocus) {
            audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            )
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }

    private fun updateKeepScreenOn(keepScreenOn: Boolean) {
        if (this.keepScreenOn == keepScreenOn) {
            return
        }

        // The screen flag lives on the Activity window. With any other context nothing is changed
        // and the stored flag stays false.
        if (context is Activity) {
            this.keepScreenOn = keepScreenOn
            val window = (context as Activity).window


            if (keepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Checks actual [VideoView] sizes and applies depends on sizes scale of video frame
     * and video frame position, can it be centered in [VideoView] or not.
     */
    private fun recheckVideoViewSize() {
        // Posted so it runs after the current measure/layout pass, when width, height and the
        // DisplayController taken in onLayout are available.
        post {
            // Display Controller must be initialised
            val displayController = displayController ?: return@post
            // watch PlayerController is ready
            val videoWidth: Int
            val videoHeight: Int
            // The player may not know the video size yet. In that case sizing is skipped, and
            // STATE_PREPARED triggers it again.
            try {
                videoWidth = playerController.getVideoWidth()
                videoHeight = playerController.getVideoHeight()
            } catch (exception: IllegalStateException) {
                Log.e(TAG, "recheckVideoViewSize:", exception)
                return@post
            }

            // First - VideoView dimension calculate
            val multiplier = when (scaleType) {
                ScaleType.SCALE_FIT -> {
                    Math.min(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
                }
                ScaleType.SCALE_CROP -> {
                    Math.max(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
                }
            }
            val videoRealWidth = (videoWidth * multiplier).toInt()
            val videoRealHeight = (videoHeight * multiplier).toInt()

            // RESEARCH: наверное, нужно находить не остаток от деления, а соотношение сторон окна видео и после его сравнения с соотношением сторон VideoView
            canChangeScaleType = !(width.toFloat() % videoRealWidth == 0f && height.toFloat() % videoRealHeight == 0f)

            // VideoView dimension apply
            (displayController as? View)?.apply {
                val layoutParams = layoutParams
                // Only a real size change requests layout. requestLayout leads back to onMeasure
                // and this pass, so without the check it would loop.
                if (layoutParams.width != videoRealWidth || layoutParams.height != videoRealHeight) {
                    layoutParams.width = videoRealWidth
                    layoutParams.height = videoRealHeight
                    requestLayout()
                }
            }
        }
    }

    /*
    *  Player section
    */

    private fun startPlayback(
        uri: Uri,
        lastPosition: Int,
        playWhenReady: Boolean,
        playbackSource: PlaybackSource?,
        title: String?,
        description: String?
    ) {
        // The previous source is stopped before the new one is prepared.
        playerController.stop()
        playerController.prepare(
            uri,
            lastPosition,
            playWhenReady,
            playbackSource,
            title,
            description
        )

        // Posted so the DisplayController from onLayout exists. If it is still null, no surface is
        // passed here.
        post {
            // Pass the display surface to PlayerController
            displayController?.requestSurface { surface: Surface ->
                playerController.setSurface(surface)
            }
        }

        attachSubtitleView()
    }

    override fun onPlayerStateChanged(playerState: PlayerState) {
        // The screen stays on and audio focus is held only while playing; every other state
        // releases both.
        updateKeepScreenOn(playerState == PlayerState.STATE_PLAYING)
        setAudioFocus(playerState == PlayerState.STATE_PLAYING)

        when (playerState) {
            PlayerState.STATE_PREPARED -> {
                // After prepare the video dimensions are known, so the display view can be sized.
                recheckVideoViewSize()
            }
            else -> {
            } // do nothing
        }
    }

    override fun setup(
        uri: Uri,
        lastPosition: Int,
        playWhenReady: Boolean,
        playbackSource: PlaybackSource?,
        title: String?,
        description: String?
    ) {
        Log.d(TAG, "setup: $uri")
        // Kept so onResume can restart the same source after onPause stopped it.
        this.uri = uri
        this.lastPosition = lastPosition
        this.playbackSource = playbackSource
        this.title = title
        this.description = description

        startPlayback(uri, lastPosition, playWhenReady, playbackSource, title, description)
    }

    /**
     * Makes Subtitle View and link them with PlayerController
     */
    private fun attachSubtitleView() {
        // Create SubtitleView only once
        if (subtitleView == null) {
            // Created once and reused for every later source.
            subtitleView = SubtitleView(context)
            val subtitleLayout =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            subtitleLayout.gravity = Gravity.BOTTOM
            addView(subtitleView, subtitleLayout)
        }
        subtitleView?.let {
            playerController.setSubtitleView(it)
        }
    }

    override fun onResume(playWhenReady: Boolean) {
        Log.d(TAG, "onResume(lastPosition: $lastPosition)")
        playerController.addListener(this)
        uri?.let {
            // Restarts only when the player is in STATE_NONE. If setup was never called, uri is
            // null and nothing starts.
            if (playerController.getPlayerState() == PlayerState.STATE_NONE) {
                startPlayback(it, lastPosition, playWhenReady, playbackSource, title, description)
            }
        }
    }

    override fun onPause() {
        Log.d(TAG, "onPause")
        playerController.pause()
        // Paused before reading so the position is stable. It is stored divided by 1000 and passed
        // back to prepare as lastPosition.
        lastPosition = playerController.getCurrentPosition() / 1000
        playerController.stop()
        // Removed here and added again in onResume, so only one registration exists per resumed
        // period.
        playerController.removeListener(this)
    }

    /*
     companion section
      */
    companion object {
        private const val TAG = "DefaultVideoPlayer"
    }
}
