/*
 * Places rows of pre-measured children whose x offsets are stored relative to each row's start.
 * For each row it sums the widths to get the row's span, then shifts the whole row for start,
 * centre or end alignment within availableWidth. Rows are stacked at a fixed pitch taken from the
 * first child's height.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

class FlowRowPlacer(
    private val rows: ArrayList<MutableList<Pair<Placeable, Int>>>,
    private val spacing: Int,
    private val alignment: Alignment.Horizontal,
    private val availableWidth: Int,
    private val crossSpacing: Int,
    private val mode: Int
) : Function1<Placeable.PlacementScope, Unit> {

    override operator fun invoke(scope: Placeable.PlacementScope) {
        var rowIndex = 0
        // Every row uses the height of the first child of the first row. With no rows this falls
        // back to 0.
        val rowHeight = rows.firstOrNull()?.firstOrNull()?.first?.height ?: 0
        for (row in rows) {
            // Calculate total row width
            var rowWidth = 0
            val widthsToAdd = ArrayList<Int>(row.size)
            for ((placeable, _) in row) {
                widthsToAdd += placeable.width + spacing
            }
            for (element in widthsToAdd) {
                rowWidth += element
            }
            // Each width was counted with trailing spacing, so one spacing is removed. Widths 40
            // and 30 with spacing 8 give 78.
            rowWidth -= spacing

            // Calculate horizontal offset based on alignment
            val horizontalOffset = when (alignment) {
                Alignment.Start -> 0
                // With availableWidth 200 and rowWidth 78, the row starts at (200−78)/2 = 61.
                // Integer division drops any odd pixel.
                Alignment.CenterHorizontally -> (availableWidth - rowWidth) / 2
                // End alignment for the same row gives 200 − 78 = 122. Any other alignment falls
                // back to start.
                Alignment.End -> availableWidth - rowWidth
                else -> 0
            }

            // Place each item at its horizontal offset
            for ((placeable, itemOffset) in row) {
                with(scope) {
                    // The y position is rowIndex × (first child's height + crossSpacing). For
                    // height 30, spacing 10 and row 2, that gives 80.
                    placeable.placeRelative(
                        itemOffset + horizontalOffset,
                        (rowHeight + crossSpacing) * rowIndex
                    )
                }
            }
            rowIndex++
        }
    }
}
