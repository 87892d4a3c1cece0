package tasks

import java.util.TimerTask
import tv.obteza.phone.presentation.remotecontrol.views.RepeatableImageButton

/** A held remote key's repeat: each tick presses it again. */
class AutoScrollTask(private val button: RepeatableImageButton) : TimerTask() {
    override fun run() {
        button.post { button.onPressStart?.invoke() }
    }
}
