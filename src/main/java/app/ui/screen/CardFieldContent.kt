/*
 * Wraps a card input field in a bordered, rounded column, with a title above it and a hint drawn
 * over it while it is empty. The border colour comes from fieldKind, and variant picks the texts:
 * 0 gives the code title and CVC hint, and any other value gives the expiry-date pair.
 */
package app.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import cardinput.CardFieldKind
import info.zalvirex.btv.R
import theme.ThemeAccessors

class CardFieldContent(
    private val fieldKind: CardFieldKind,
    private val cardState: MutableState<TextFieldValue>,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        val c = ThemeAccessors.getColors()
        // Ordinals 0, 1 and 2 map to the outline, highlight and text colours; any other ordinal
        // throws.
        val brush = when (fieldKind.ordinal) {
            0 -> c.outline
            1 -> c.highlight
            2 -> c.text
            else -> throw NoWhenBranchMatchedException()
        }
        // The chosen colour is drawn one dp wide at 60% opacity.
        val stroke = BorderStroke(1.dp, brush.copy(alpha = 0.6f))
        val shape = ThemeAccessors.getShapes().field
        Column(
            modifier = Modifier
                .background(c.background, ThemeAccessors.getShapes().field)
                .border(stroke.width, stroke.brush, shape)
        ) {
            val titleRes = if (variant == 0) R.string.code else R.string.expiry_date
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(start = 12.dp, top = 10.dp, end = 12.dp),
                color = ThemeAccessors.getColors().text,
                style = ThemeAccessors.getTypography().label,
            )
            Box(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 10.dp)) {
                // Content comes first, so the hint below is stacked on top of it inside the Box.
                content()
                // Hint is drawn over the empty field
                if (cardState.value.text.isBlank()) {
                    val hintRes = if (variant == 0) R.string.cvc_code_hint else R.string.expiry_date_hint
                    Text(
                        text = stringResource(hintRes),
                        color = ThemeAccessors.getColors().text.copy(alpha = 0.6f),
                        style = ThemeAccessors.getTypography().body,
                    )
                }
            }
        }
    }
}
