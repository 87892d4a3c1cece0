/*
 * Lays out children in rows that wrap when the bounded width runs out, then hands the rows to
 * FlowRowsPlacement for positioning. Measuring only assigns x offsets and row indexes; the
 * alignment and spacing values are passed along for placement.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Places children left to right and wraps them onto a new row when the width runs out. */
public class FlowMeasurePolicy(public val lineSpacing: Int, public val itemSpacing: Int, public val alignment: Alignment.Horizontal) : MeasurePolicy {
  public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    if (!constraints.hasBoundedWidth) throw IllegalStateException("Unbounded width not supported")
    val placeables = measurables.map { it.measure(constraints) }
    val maxWidth = constraints.maxWidth
    val rows = ArrayList<MutableList<Pair<Placeable, Int>>>()
    var positionY = 0
    var positionX = 0
    var rowIndex = 0
    for (placeable in placeables) {
      // The first item in a row is always placed, even when it is too wide. The check also counts
      // the trailing spacing. Example: with maxWidth 100, spacing 8 and widths of 40, items go at
      // 0 and 48, and the third wraps because 40+96+8 = 144 is more than 100.
      if (positionX > 0 && placeable.width + positionX + itemSpacing > maxWidth) {
        rowIndex++
        positionX = 0
      }
      if (rows.getOrNull(rowIndex) == null) {
        rows.add(rowIndex, ArrayList())
      }
      val row = rows[rowIndex]
      row.add(Pair(placeable, positionX))
      positionX += placeable.width + itemSpacing
    }
    if (placeables.isNotEmpty()) {
      val rowHeight = placeables.first().height
      // Every row is assumed to be as tall as the first child. Height 20, spacing 4 and three rows
      // give 24*3-4 = 68. With no children the height stays 0.
      positionY = (rowHeight + lineSpacing) * rows.size - lineSpacing
    }
    // The layout always takes the full maximum width.
    return layout(constraints.maxWidth, positionY, emptyMap(), FlowRowsPlacement(rows, itemSpacing, alignment, maxWidth, lineSpacing, 1))
  }
}
