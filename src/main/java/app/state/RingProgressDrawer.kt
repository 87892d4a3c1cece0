/*
 * Draws a two-segment ring into a DrawScope. The first arc starts at 270 degrees, and the second
 * continues from where the first ends. Each arc has its own color, sweep and alpha, and both use
 * the same stroke width and bounding box.
 */
package app.state

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.geometry.packOffset
import app.network2.packFloatPair
import app.functional.HashUtils

class RingProgressDrawer(
    private val strokeWidth: Float,
    private val firstColor: Long,
    private val firstSweepAngle: Float,
    private val firstAlpha: Float,
    private val secondColor: Long,
    private val secondSweepAngle: Float,
    private val secondAlpha: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val height = scope.size.height
        val strokeW = strokeWidth
        // The box is inset by half the stroke on each side because a stroke is centered on its
        // path; for a 100 by 100 area and a 10 px stroke the box is 90 by 90 at offset (5, 5), so
        // the ring stays inside the bounds.
        val adjustedSize = packFloatPair(width - strokeW, height - strokeW)
        val inset = strokeW / 2.0f
        val offset = packOffset(inset, inset)
        val stroke = Stroke(width = strokeW)

        HashUtils.drawArc(
            drawScope = scope,
            color = firstColor,
            startAngle = 270f,
            sweepAngle = firstSweepAngle,
            useCenter = false,
            topLeft = offset,
            size = adjustedSize,
            alpha = firstAlpha,
            style = stroke
        )

        val stroke2 = Stroke(width = strokeW)
        // The second arc starts at 270 plus the first sweep; with a first sweep of 120 it starts
        // at 390, exactly where the first arc ended.
        HashUtils.drawArc(
            drawScope = scope,
            color = secondColor,
            startAngle = 270f + firstSweepAngle,
            sweepAngle = secondSweepAngle,
            useCenter = false,
            topLeft = offset,
            size = adjustedSize,
            alpha = secondAlpha,
            style = stroke2
        )
    }
}
