package tasks

import app.slider.scroll.AutoScrollController
import java.util.TimerTask
import tv.obteza.phone.presentation.remotecontrol.views.RepeatableImageButton

/**
 * A repeating timer's tick: kind 0, a held remote key's repeat (each tick presses it again); kind 1,
 * the banner slider's auto-scroll (each tick scrolls one item past the first visible one).
 */
class AutoScrollTask(private val owner: Any, private val kind: Int = 0) : TimerTask() {
    override fun run() {
        if (kind == 1) {
            val controller = owner as AutoScrollController
            val recyclerView = controller.recyclerView ?: return
            val layoutManager = controller.layoutManager ?: return
            // The timer runs on its own thread, so the scroll is posted to the list's UI thread.
            recyclerView.post { recyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1) }
        } else {
            val button = owner as RepeatableImageButton
            button.post { button.onPressStart?.invoke() }
        }
    }
}
