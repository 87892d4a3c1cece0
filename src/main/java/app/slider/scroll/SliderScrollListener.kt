package app.slider.scroll

import actions.PostedAction
import androidx.recyclerview.widget.RecyclerView
import tasks.AutoScrollTask
import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView
import java.util.Timer

/**
 * Scroll listener whose behaviour depends on [mode]:
 * 0 - restarts or stops the auto-scroll timer of an [AutoScrollController],
 * 1 - refreshes a [DotsLineView] when scrolling stops,
 * (2, recyclerview's FastScroller listener that R8 merged in, stands out of the build in FastScrollerListener.kt.)
 */
class SliderScrollListener(@JvmField val owner: Any, @JvmField val mode: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                val o = owner as AutoScrollController
                when (newState) {
                    0 -> {
                        if (o.isRunning) {
                            // An existing timer is kept, so repeated state-0 callbacks never stack
                            // a second timer.
                            if (o.timer as Timer? == null) {
                                val timer = app.util.TimerUtils.createTimer()
                                // The first auto-scroll fires 4000 ms after scrolling settles to
                                // state 0, then every 4000 ms.
                                timer.schedule(AutoScrollTask(o, 1), 4000L, 4000L)
                                o.timer = timer
                            }
                        } else {
                            (o.timer as Timer?)?.cancel()
                            o.timer = null
                        }
                    }
                    // State 1 stops auto-scroll. Any state other than 0 or 1 leaves the timer
                    // running.
                    1 -> {
                        (o.timer as Timer?)?.cancel()
                        o.timer = null
                    }
                }
            }
            1 -> {
                if (newState == 0) {
                    val o = owner as DotsLineView
                    o.post(PostedAction(o, 3))
                }
            }
            else -> {}
        }
    }
}
