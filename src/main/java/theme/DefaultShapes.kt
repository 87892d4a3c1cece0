package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object DefaultShapes {
    @JvmField
    val shapes: AppShapes

    init {
        // main and button share mainRadius, while small uses 8.
        val bottomCardRadius = 26.dp
        val mainRadius = 12.dp
        // The bottom card rounds only its top corners.
        shapes = AppShapes(RoundedCornerShape(mainRadius), RoundedCornerShape(topStart = bottomCardRadius, topEnd = bottomCardRadius), RoundedCornerShape(mainRadius), RoundedCornerShape(8.dp))
    }
}
