/*
 * Image button that reports the start and end of a press through optional callbacks. While it is
 * held, it runs an AutoScrollTask on a Timer. Touch-down starts the timer, and up, cancel or
 * detaching from the window cancels it, so no task keeps running after the press ends or the view
 * is removed.
 */
package tv.obteza.phone.presentation.remotecontrol.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import java.util.Timer
import androidx.appcompat.widget.AppCompatImageButton
import tasks.AutoScrollTask

class RepeatableImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs, 0) {

    var onPressStart: (() -> Unit)? = null
    var onPressEnd: (() -> Unit)? = null

    /**
     * Non-null only while a press is in progress, which lets a button disabled mid-press still
     * receive its up or cancel event and stop the timer.
     */
    private var repeatTimer: Timer? = null

    override fun onDetachedFromWindow() {
        repeatTimer?.cancel()
        repeatTimer = null
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled button that is not being held still consumes the touch, so the gesture does
        // not fall through to views behind it.
        if (!isEnabled && repeatTimer == null) {
            return true
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                onPressStart?.invoke()

                // The timer thread is not a daemon; the task first runs 500 ms after touch-down
                // and then every 500 ms until it is cancelled.
                repeatTimer = Timer("SettingUp", false).apply {
                    schedule(AutoScrollTask(this@RepeatableImageButton), 500, 500)
                }

                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isPressed = false
                repeatTimer?.cancel()
                repeatTimer = null
                onPressEnd?.invoke()
                return true
            }
        }

        // Other actions, such as moves, get the default handling.
        return super.onTouchEvent(event)
    }
}
