package app.search

import app.image.size.AppHelpers
import info.zalvirex.btv.R

/**
 * The results grid's sizes, each read once through lazy: 0 and 1 the scales that make the TV and
 * film tiles fill a column, 2 the column count, 5 the grid width (as app.device2.DefaultDismissAction's
 * kind 5).
 */
internal class SearchTabDimension(private val fragment: SearchResultsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val tileWidth = fragment.resources.getDimension(R.dimen.teaser_item_width)
        return when (kind) {
            0, 1 -> fragment.gridSpacingValue() / fragment.columnCount() / tileWidth
            2 -> maxOf(1, (fragment.gridSpacingValue() / tileWidth).toInt())
            // Window width minus a 12 dp margin on each side, e.g. 1080 px wide at 3x density
            // gives 1080 - 2 * 36 = 1008.
            5 -> AppHelpers.getWindowBounds().width() - (AppHelpers.dpToPx(12) * 2)
            else -> 0
        }
    }
}
