package theme

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The stored RoundedCornerShape values are used as Shape by callers.
 */
// A data class: equals, hashCode and toString cover main, bottomCard, button, small in that order.
data class AppShapes(
    val main: RoundedCornerShape,
    val bottomCard: RoundedCornerShape,
    val button: RoundedCornerShape,
    val small: RoundedCornerShape,
)
