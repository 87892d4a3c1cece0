package normedex

import android.view.View
import android.view.ViewGroup

// Scales the view by the item's scale and grows its margins by half the extra size on each side
class ScaleCenterRunnable(
    private val target: View,
    private val item: SearchHintItem,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Both modes compute the same margins and scale.
        when (mode) {
            0 -> {
                // For width 100 and scale 1.2 the extra width is 20, so each side gets 10. toInt
                // truncates, and a scale below 1 gives negative margins.
                val marginX = ((target.width * item.scale - target.width) / 2).toInt()
                val marginY = ((target.height * item.scale - target.height) / 2).toInt()
                (target.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = marginX
                    topMargin = marginY
                    marginEnd = marginX
                    bottomMargin = marginY
                }
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                target.layoutParams = target.layoutParams as ViewGroup.MarginLayoutParams
                target.scaleX = item.scale
                target.scaleY = item.scale
            }
            else -> {
                val marginX = ((target.width * item.scale - target.width) / 2).toInt()
                val marginY = ((target.height * item.scale - target.height) / 2).toInt()
                (target.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = marginX
                    topMargin = marginY
                    marginEnd = marginX
                    bottomMargin = marginY
                }
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                target.layoutParams = target.layoutParams
                target.scaleX = item.scale
                target.scaleY = item.scale
            }
        }
    }
}
