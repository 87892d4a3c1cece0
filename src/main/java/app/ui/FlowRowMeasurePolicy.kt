/*
 * Measures every child with the incoming constraints and sorts them into rows that wrap at the
 * maximum width. Each entry stores a child and its x offset inside its row. When expanded is true,
 * the last child is not placed in order but appended at the end of row maxLines - 1, and filling
 * stops there. The height comes from the row count and the first child's height, which treats all
 * children as equally tall. The rows are then handed to FlowRowPlacer, which adds the alignment
 * offset and places them.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class FlowRowMeasurePolicy(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val expanded: MutableState<Boolean>,
    private val maxLines: Int,
    private val horizontalAlignment: Alignment.Horizontal
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Wrapping needs a maximum width to compare against.
        if (!constraints.hasBoundedWidth) {
            throw IllegalStateException("Unbounded width not supported")
        }

        // Measure all placeables
        val placeables = measurables.map { it.measure(constraints) }
        val availableWidth = constraints.maxWidth

        // Layout state
        val rows = ArrayList<MutableList<Pair<Placeable, Int>>>()
        var currentRowWidth = 0
        var currentRowIndex = 0
        var itemOffset = 0

        // Distribute items into rows; when expanded, the last item is kept for the end of the last allowed row
        for (placeable in placeables) {
            val newWidth = currentRowWidth + placeable.width
            // A new row starts only when the current row already holds an item. A first item wider
            // than the row therefore still gets a row to itself. Example: width 100, spacing 8,
            // row at 60 and item 40 gives 60+40+8 = 108 > 100, so the item wraps.
            if (rows.getOrNull(currentRowIndex) != null && newWidth + horizontalSpacing > availableWidth) {
                // On the last allowed row, an overflowing item does not wrap. The loop makes room
                // for the final child and ends.
                if (expanded.value && currentRowIndex == maxLines - 1) {
                    val lastPlaceable = placeables.last()
                    // If the final child does not fit after the current position, the row's last
                    // entry is removed. The position then steps back by that entry's width plus
                    // spacing, since itemOffset now indexes the removed child.
                    if (lastPlaceable.width + currentRowWidth > availableWidth) {
                        rows[currentRowIndex].removeAt(rows[currentRowIndex].size - 1)
                        itemOffset--
                        currentRowWidth -= placeables[itemOffset].width + horizontalSpacing
                    }
                    rows[currentRowIndex].add(lastPlaceable to currentRowWidth)
                    break
                }
                currentRowIndex++
                currentRowWidth = 0
            }

            // When expanded, the final child is never added through this normal path. It is only
            // placed by the maxLines branch above.
            if (expanded.value && itemOffset == placeables.size - 1) {
                break
            }

            // Rows are created lazily, so a row exists only once it has at least one child.
            if (rows.getOrNull(currentRowIndex) == null) {
                rows.add(currentRowIndex, mutableListOf())
            }
            rows[currentRowIndex].add(placeable to currentRowWidth)
            currentRowWidth += placeable.width + horizontalSpacing
            itemOffset++
        }

        // Calculate total height
        val height = if (placeables.isEmpty()) {
            0
        } else {
            // Example: 3 rows, first child 30 tall, spacing 10 gives 3×40 − 10 = 110. The trailing
            // gap after the last row is removed.
            val firstPlaceable = placeables.first()
            (rows.size * (firstPlaceable.height + verticalSpacing)) - verticalSpacing
        }

        // Layout the content
        return layout(constraints.maxWidth, height, emptyMap()) {
            val scope = this
            // The stored offsets are relative to each row's start. The placer adds the alignment
            // shift using the full maxWidth.
            val flowRowPlacer = FlowRowPlacer(
                rows,
                horizontalSpacing,
                horizontalAlignment,
                constraints.maxWidth, // availableWidth
                verticalSpacing,
                0
            )
            flowRowPlacer(scope)
        }
    }
}
