package app.quadevex

import app.anim.ScaleAnimator
import app.view.ViewUtils

/**
 * The rating animation of QuadeVexView.bind, moved here unchanged (out of the build) until
 * app.anim.ScaleAnimator exists; EkMetadataItem.rating is always null, so bind never ran it.
 */
internal fun QuadeVexView.animateRating(item: EkMetadataItem) {
        val rating = item.rating
        if (rating != null) {
            val cardView = getBinding().cardView
            ViewUtils.animate(cardView, ScaleAnimator(9, cardView, item))
        }
}
