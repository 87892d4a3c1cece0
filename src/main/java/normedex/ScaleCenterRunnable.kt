package normedex

import android.view.View
import android.view.ViewGroup
import app.quadevex.EkMetadataItem
import app.ui.card.ContentItem

// Scales the view by the item's scale and grows its margins by half the extra size on each side
// (the teaser cards' app.ui.animation.ScaleAnimator and app.anim.ScaleAnimator)
class ScaleCenterRunnable(
    private val target: View,
    private val item: Any,
    private val mode: Int
) : Runnable {
    constructor(target: View, item: ContentItem) : this(target, item, 0)
    constructor(mode: Int, target: View, item: EkMetadataItem) : this(target, item, mode)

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

// A search hint's scale; a free card's progress and a title teaser's rating, which their views check before they scale.
private val Any.scale: Float
    get() = when (this) {
        is ContentItem -> progress!!
        is EkMetadataItem -> rating!!
        else -> (this as SearchHintItem).scale
    }
