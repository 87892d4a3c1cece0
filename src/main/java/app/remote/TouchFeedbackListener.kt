/*
 * Gives touch feedback in one of two ways, chosen by the mode passed at construction. Modes 0, 1
 * and 2 swap the remote's center button background to a pressed drawable on down and restore the
 * rounded background on up or cancel. Every other mode counts releases on a TapTracker to tell
 * single taps from double taps. The listener never consumes an event.
 */
package app.remote

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import info.zalvirex.btv.R
import app.gesture.TapTracker

/**
 * For modes 0 to 2, target must be a PlayerFragment; for any other mode it must be a TapTracker,
 * or the cast in onTouch throws ClassCastException.
 */
class TouchFeedbackListener(private val target: Any, private val mode: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (mode) {
            1 -> {
                val playerFragment = target as PlayerFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> playerFragment.remoteBinding.remoteControlButtons.centerButton.background =
                        ContextCompat.getDrawable(playerFragment.requireContext(), R.drawable.selector_ok_btn_arrows_center)

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> playerFragment.remoteBinding.remoteControlButtons.centerButton.background =
                        ContextCompat.getDrawable(playerFragment.requireContext(), R.drawable.layer_rounded_bg)
                }
            }

            // Mode 2 uses the left-center pressed drawable and mode 0 the right-center one; all
            // three modes restore the same rounded background.
            2 -> {
                val playerFragment = target as PlayerFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> playerFragment.remoteBinding.remoteControlButtons.centerButton.background =
                        ContextCompat.getDrawable(playerFragment.requireContext(), R.drawable.selector_ok_btn_arrows_left_center)

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> playerFragment.remoteBinding.remoteControlButtons.centerButton.background =
                        ContextCompat.getDrawable(playerFragment.requireContext(), R.drawable.layer_rounded_bg)
                }
            }

            0 -> {
                val playerFragment = target as PlayerFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> playerFragment.remoteBinding.remoteControlButtons.centerButton.background =
                        ContextCompat.getDrawable(playerFragment.requireContext(), R.drawable.selector_ok_btn_arrows_right_center)

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> playerFragment.remoteBinding.remoteControlButtons.centerButton.background =
                        ContextCompat.getDrawable(playerFragment.requireContext(), R.drawable.layer_rounded_bg)
                }
            }

            else -> {
                val tapTracker = target as TapTracker
                when (event!!.action) {
                    MotionEvent.ACTION_UP -> {
                        // If the last tap was recorded at 1000 and this release happens at 1200,
                        // the gap of 200 falls in range and marks a double tap. A negative gap,
                        // seen when the clock goes backwards, counts as single.
                        val tapDelay = System.currentTimeMillis() - tapTracker.lastTapTime
                        // A tap within 300 ms of the previous one completes a double tap
                        if (tapDelay in 0..300) {
                            tapTracker.isSingleTap = false
                        }
                        // handleTap runs while isSingleTap still holds this tap's value, so the
                        // flag is reset to true only after the call.
                        tapTracker.handleTap()
                        tapTracker.isSingleTap = true
                        tapTracker.lastTapTime = System.currentTimeMillis()
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // click dispatch, still runs.
        return false
    }
}
