package list

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * SpeedyLinearLayoutManager's smooth scroller: a fixed 75 ms per inch, whatever the screen density
 * (as the old tree's twin, info.zalvirex.btv2...SpeedyScroller). The second argument is not used.
 */
class SpeedyScroller(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 75f / displayMetrics.densityDpi
}
