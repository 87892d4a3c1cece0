/*
 * Shows and hides a ButtonsLayer over the video and turns touch gestures into player commands. On
 * each layout the first child is taken as the ButtonsLayer, and a hidden hover overlay is added
 * once above it. A single tap toggles the layer, a double tap in the left or right third seeks
 * while playing, and the end of a pinch sets the scale type. Visibility changes run as alpha fades
 * guarded by `animating`, and a posted runnable hides the layer after DEFAULT_AUTO_HIDE_TIME.
 * attach() supplies the PlayerController; until then the seek methods do nothing.
 */
package info.zalvirex.btv2.service.player.buttonscontroller

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import info.zalvirex.btv2.service.player.PlayerView
import info.zalvirex.btv2.service.player.buttonscontroller.buttonslayer.ButtonsLayer
import info.zalvirex.btv2.service.player.controller.PlayerController
import info.zalvirex.btv2.service.player.controller.PlayerState
import info.zalvirex.btv2.service.player.controller.api.PlayerStateListener
import info.zalvirex.btv2.service.player.scale.ScaleType

/**
 * [DefaultButtonsController] is a custom View combined [ButtonsLayer] as a child and
 * intended for GUI control playback process and [PlayerController].
 * You can replace it to make your own [ButtonsController].
 */
@Suppress("LeakingThis")
open class DefaultButtonsController @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ButtonsController, PlayerStateListener {

    // RESEARCH: подумать, не использовать ли ChainStyle для расположения элементов в ButtonsController
    // RESEARCH: Прозрачный SurfaceView всегда висит.
    // Изменить его размер под VideoView.
    override var buttonsLayer: ButtonsLayer? = null

    /** Overlay view shown while [ButtonsLayer] is animating */
    private var hoverView: FrameLayout? = null
    // Gesture detection
    private var gestureDetector: GestureDetectorCompat? = null
    // Scale detection
    private var scaleDetector: ScaleGestureDetector? = null
    /** True while a fade animation of [ButtonsLayer] is running */
    private var animating: Boolean = false

    /**
     * Posted by scheduleAutoHide and removed by cancelAutoHide, so at most one copy is ever
     * pending.
     */
    private val hideRunnable: Runnable = AutoHideRunnable(this)
    /** PlayerController of the attached video player */
    private var playerController: PlayerController? = null

    /*
     * view section
     */

    init {
        // Both detectors are built here, so they exist before the first touch reaches
        // onTouchEvent.
        setupGestureDetector()
        setupScaleDetector()
    }

    /**
     * Acts only while playing and clamps at 0, so from position 4000 it seeks to 0 rather than
     * -6000.
     */
    protected open fun seekBackward() {
        playerController?.let {
            if (it.getPlayerState() == PlayerState.STATE_PLAYING) {
                val newPosition = it.getCurrentPosition() - 10000
                it.seekTo(Math.max(newPosition, 0))
                showControls()
                scheduleAutoHide()
                buttonsLayer?.onSeekBackward()
            }
        }
    }

    /**
     * Clamps at getDuration(): at 55000 of 60000 the target 65000 becomes 60000.
     */
    protected open fun seekForward() {
        playerController?.let {
            if (it.getPlayerState() == PlayerState.STATE_PLAYING) {
                val newPosition = it.getCurrentPosition() + 10000
                it.seekTo(Math.min(newPosition, it.getDuration()))
                showControls()
                scheduleAutoHide()
                buttonsLayer?.onSeekForward()
            }
        }
    }

    /**
     * With show true, the hover overlay is hidden when the animation ends. With show false, the
     * ButtonsLayer itself is set to GONE at the end, after its alpha has reached 0.
     */
    private fun createAnimatorListener(show: Boolean) = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            animating = false

            if (show) {
                hoverView?.visibility = View.GONE
            } else {
                (buttonsLayer as? View)?.apply {
                    visibility = View.GONE
                }
            }
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {
            // Setting this flag makes showControls and hideControls ignore calls until
            // onAnimationEnd clears it.
            animating = true

            hoverView?.visibility = View.VISIBLE
            // The layer must be VISIBLE before the fade-in begins, or the rising alpha would not
            // be seen.
            if (show) {
                (buttonsLayer as? View)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Callers must set float values before starting, because the update listener casts
     * animatedValue to Float and writes it to the layer's alpha.
     */
    private fun createFadeAnimator(duration: Int) = ValueAnimator().apply {
        this.duration = duration.toLong()
        addUpdateListener { animation ->
            (buttonsLayer as? View)?.apply {
                alpha = animation.animatedValue as Float
            }
        }
    }

    private fun fadeInButtons() {
        // The fade-in lasts 100 ms and the fade-out 300 ms, so showing feels quicker than hiding.
        val animator = createFadeAnimator(100).apply {
            setFloatValues(0f, 1f)
            addListener(createAnimatorListener(true))
        }
        animator.start()
    }

    private fun fadeOutButtons() {
        val animator = createFadeAnimator(300).apply {
            setFloatValues(1f, 0f)
            addListener(createAnimatorListener(false))
        }
        animator.start()
    }

    private fun setupGestureDetector() {
        gestureDetector = GestureDetectorCompat(context,
                object : GestureDetector.SimpleOnGestureListener() {

                    // Returning true on down keeps the detector receiving the rest of the gesture,
                    // which double-tap and single-tap confirmation depend on.
                    override fun onDown(event: MotionEvent): Boolean {
                        return true
                    }

                    override fun onDoubleTap(event: MotionEvent): Boolean {
                        // Thirds use integer division: for width 1000 the bound is 333, so x < 333
                        // seeks back and x > 666 seeks forward. Taps in the middle band are still
                        // consumed but do nothing.
                        if (event.x < width / 3) {
                            seekBackward()
                        } else if (event.x > (width / 3) * 2) {
                            seekForward()
                        }
                        return true
                    }

                    // A confirmed single tap fires only when no second tap follows, so a double
                    // tap never also toggles the controls.
                    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                        // Toggle controls visibility
                        toggleControls()
                        return true
                    }
                })
    }

    // RESEARCH: добавить паузу при зуминге
    private fun setupScaleDetector() {
        scaleDetector = ScaleGestureDetector(context,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    // RESEARCH: переделать на переход между состояниями с шагом в 3 шага ScaleType
                    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector?) {
                        scaleGestureDetector?.let {
                            buttonsLayer?.apply {
                                // scaleFactor is the ratio of the last scale step only, so the
                                // choice depends on the final finger movement. Above 1 (spreading)
                                // selects crop, otherwise fit.
                                setScaleType(if (it.scaleFactor > 1) {
                                    ScaleType.SCALE_CROP
                                } else {
                                    ScaleType.SCALE_FIT
                                })
                            }
                        }
                    }
                })
    }

    private fun ensureHoverView() {
        // Checking by tag keeps repeated onLayout calls from adding more overlays. Because the
        // overlay is added after the layer, it stays above it and leaves child 0 as the layer.
        if (findViewWithTag<View>(TAG_HOVER_VIEW) == null) {
            hoverView = FrameLayout(context).apply {
                tag = TAG_HOVER_VIEW
            }
            addView(hoverView)
            hoverView?.visibility = View.GONE
        }
    }

    /**
     * Requests to hide the ButtonsLayer after a defined delay.
     */
    override fun scheduleAutoHide() {
        // Removing first means each call restarts the full 2000 ms delay instead of stacking
        // hides.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, DEFAULT_AUTO_HIDE_TIME)
    }

    /**
     * Cancels any scheduled hide request.
     */
    override fun cancelAutoHide() {
        removeCallbacks(hideRunnable)
    }

    /**
     * Shows ButtonsLayer with a fade-in animation unless an animation is running.
     *
     * @see fadeInButtons
     */
    open fun showControls() {
        if (!animating) {
            // A layer that is already visible is not faded in again, so alpha does not jump back
            // to 0.
            if ((buttonsLayer as? View)?.visibility != View.VISIBLE)
                fadeInButtons()
        }
    }

    /**
     * Hides ButtonsLayer with a fade-out animation unless an animation is running.
     */
    open fun hideControls() {
        if (!animating) {
            if ((buttonsLayer as? View)?.visibility != View.GONE)
                fadeOutButtons()
        }
    }

    /**
     * Toggle ButtonsLayer visibility.
     *
     * @see showControls
     * @see hideControls
     */
    protected open fun toggleControls() {
        (buttonsLayer as? View)?.apply {
            // A visible layer is never hidden by a tap while buffering. When shown, it auto-hides
            // only if playback is running.
            if (visibility == View.VISIBLE) {
                // REJECT hiding during buffering
                if (playerController?.getPlayerState() != PlayerState.STATE_BUFFERING) {
                    hideControls()
                }
            } else {
                showControls()
                if (playerController?.getPlayerState() == PlayerState.STATE_PLAYING) {
                    scheduleAutoHide()
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reassigned on every layout. Child 0 must implement ButtonsLayer, or the cast throws.
        buttonsLayer = getChildAt(0) as ButtonsLayer
        ensureHoverView()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The gesture detector's result is negated: gestureDetected is true when that detector did
        // not consume the event. super runs only when neither detector took the event.
        val scaleDetected = scaleDetector?.onTouchEvent(ev) ?: false
        val gestureDetected = gestureDetector?.let { !it.onTouchEvent(ev) } ?: true
        return if (gestureDetected && !scaleDetected) {
            super.onTouchEvent(ev)
        } else {
            true
        }
    }

    override fun release() {
        // The listener is removed first, so a later state change cannot show the controls again
        // while release runs.
        playerController?.removeListener(this)
        hideControls()
        buttonsLayer?.release()
        cancelAutoHide()
    }
    /*
     * view section end
     */

    /*
     * controller section
     */
    override fun attach(videoPlayer: PlayerView) {
        playerController = videoPlayer.playerController
        // Posted because buttonsLayer is assigned in onLayout, which may not have run yet when
        // attach is called.
        post {
            buttonsLayer?.attach(videoPlayer, this)
        }
        playerController?.addListener(this)
        // Replays the current state at once, so the controls match a player that is already
        // playing or paused.
        onPlayerStateChanged(playerController?.getPlayerState() ?: PlayerState.STATE_NONE)
    }

    override fun onPlayerStateChanged(playerState: PlayerState) {
        // Every state except PLAYING cancels the pending hide and shows the controls. PLAYING only
        // starts the hide timer.
        when (playerState) {
            PlayerState.STATE_BUFFERING -> {
                cancelAutoHide()
                showControls()
            }
            PlayerState.STATE_PREPARED -> {
                cancelAutoHide()
                showControls()
            }
            PlayerState.STATE_PLAYING -> scheduleAutoHide()
            PlayerState.STATE_PAUSED -> {
                cancelAutoHide()
                showControls()
            }
            PlayerState.STATE_ENDED -> {
                cancelAutoHide()
                showControls()
            }
            PlayerState.STATE_NONE -> {
                cancelAutoHide()
                showControls()
            }
        }
    }
    /*
     * controller section end
     */

    companion object {
        private const val TAG_HOVER_VIEW = "TAG_HOVER_VIEW"
        private const val DEFAULT_AUTO_HIDE_TIME = 2000L
    }
}
