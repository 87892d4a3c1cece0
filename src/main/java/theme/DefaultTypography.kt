package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object DefaultTypography {
    @JvmField
    val typography: AppTypography

    init {
        val defaultStyle: Any = TextStyle.Default
        // The argument order decides which AppTypography slot gets size 16, 12 or 22.
        typography = AppTypography(TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal), TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal), TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
    }
}
