/*
 * Draws a button's label text in the theme's medium-weight button style at 14sp, choosing one of
 * two theme text colours from the selected flag.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.CompositionLocals

class ButtonLabel(
    private val selected: Boolean,
    private val text: String
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // A selected label takes disabledButtonText; an unselected one takes
        // disabledOutlinedButtonText.
        val textColor = if (selected) {
            CompositionLocals.colorsLocal.current.disabledButtonText
        } else {
            CompositionLocals.colorsLocal.current.disabledOutlinedButtonText
        }
        Text(text = text,
            fontSize = 14.sp,
            style = CompositionLocals.typographyLocal.current.button.copy(fontWeight = FontWeight.Medium),
            color = textColor)
    }
}
