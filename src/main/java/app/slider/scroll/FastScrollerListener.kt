package app.slider.scroll

import androidx.recyclerview.widget.RecyclerView
import v2.K_2
import v2.k_2
import kotlin.math.min

/**
 * Scroll listener of recyclerview's FastScroller (v2.k_2), which R8 merged into SliderScrollListener:
 * 2 - updates the scrollbar state of the owner on every scroll.
 * Out of the build: the library holds it, and FastScroller's members are not public.
 */
class FastScrollerListener(@JvmField val owner: Any, @JvmField val mode: Int) : K_2() {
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
