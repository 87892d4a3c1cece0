/*
 * Draws a full-width rounded container around caller-supplied field content, with a clear icon
 * when the text is non-empty and a faded placeholder label when it is blank. The highlighted flag
 * picks the container colour. The state is only read here: clearing is reported through onClear
 * with the current value, and the caller must change the state for the icon and placeholder to
 * update.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import theme.ThemeAccessors
import info.zalvirex.btv.R

@Composable
fun ClearableField(
    highlighted: Boolean,
    label: String,
    onClear: (TextFieldValue) -> Unit,
    state: MutableState<TextFieldValue>,
    content: @Composable () -> Unit,
) {
    val colors = ThemeAccessors.getColors()

    val color = if (highlighted)
        colors.fieldHighlighted
    else
        colors.field
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ThemeAccessors.getShapes().field)
            .background(color)
            .padding(horizontal = 18.dp),
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // A weight of 1 gives the content all the width left after the clear icon, which keeps
            // the icon at the row's end.
            Box(
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
            ) {
                content()
            }
            // The icon needs non-empty text, so text of only spaces still shows it, while the
            // placeholder check below uses isBlank and appears too.
            if (state.value.text.isNotEmpty())
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "clear",
                    modifier = Modifier
                        .clip(CircleShape)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Only reports the value being cleared. Nothing here resets the state.
                            onClear(state.value)
                        }
                        .padding(8.dp),
                    colorFilter = ColorFilter.tint(colors.onField),
                )
        }
        // Placeholder is shown only while the field is empty
        if (label.isNotBlank() && state.value.text.isBlank()) {
            // Because it comes after the Row in the outer Box, the label is drawn on top of the
            // content at the start edge, and 0.4 alpha fades it.
            Text(
                text = label,
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .align(Alignment.CenterStart),
                color = colors.onField.copy(alpha = 0.4f),
                style = ThemeAccessors.getTypography().field,
            )
        }
    }
}
