package app.slider.scroll

import actions.PostedAction
import androidx.recyclerview.widget.RecyclerView
import app.compose.ComposeHelpers
import tasks.AutoScrollTask
import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView
import v2.K_2
import v2.k_2
import java.util.Timer
import kotlin.math.min

/**
 * Scroll listener whose behaviour depends on [mode]:
 * 0 - restarts or stops the auto-scroll timer of an [AutoScrollController],
 * 1 - refreshes a [DotsLineView] when scrolling stops,
 * 2 - updates the scrollbar state of the owner on every scroll.
 */
class SliderScrollListener(@JvmField val owner: Any, @JvmField val mode: Int) : K_2() {
    override fun a(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                val o = owner as AutoScrollController
                when (newState) {
                    0 -> {
                        if (o.autoScrollEnabled) {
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

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            2 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val o = owner as k_2
                val extentY = o.s.computeVerticalScrollRange()
                val barY = o.r
                // A bar shows only when the content is longer than the bar and the bar is at least
                // o.a long.
                o.t = extentY - barY > 0 && barY >= o.a
                val extentX = o.s.computeHorizontalScrollRange()
                val barX = o.q
                o.u = extentX - barX > 0 && barX >= o.a
                if (!o.t && !o.u) {
                    if (o.v != 0) o.g(0)
                } else {
                    if (o.t) {
                        // With offsetY 300, barY 200 and extentY 1000: (300 + 100) * 200 / 1000 =
                        // 80.
                        o.l = ((offsetY + barY / 2f) * barY / extentY).toInt()
                        // With the same numbers, min(200, 40000 / 1000) = 40.
                        o.k = min(barY, barY * barY / extentY)
                    }
                    if (o.u) {
                        o.o = ((offsetX + barX / 2f) * barX / extentX).toInt()
                        o.n = min(barX, barX * barX / extentX)
                    }
                    // g(1) is called only from states 0 or 1. Any other state is left unchanged.
                    if (o.v == 0 || o.v == 1) o.g(1)
                }
            }
            else -> {}
        }
    }
}
