/*
 * Draws the rounded, padded, full-width box that frames an add-filter button. When selectionMode
 * is 0, a "+" sign comes before the caller's content in a row at least 125dp wide. Any other
 * value, such as 1, centres the content on its own. Both branches build the same box, and isRtl
 * picks between two sets of theme colours.
 */
package app.filters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
internal fun FilterFieldDecoration(
    selectionMode: Int,
    isRtl: Boolean,
    buttonContent: @Composable () -> Unit,
) {
    // Only exactly 0 takes this branch, and every other value goes to the else branch, negative
    // ones included.
    if (selectionMode == 0) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Modifier order matters here: clip comes before background so the fill follows the
            // small shape, and padding comes last so the 18dp margin is painted too.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(AppTheme.shapes.small)
                        .background(
                            if (isRtl) {
                                // When isRtl is true, the box uses secondaryBackground and the
                                // sign uses accent; otherwise both take the disabled colours.
                                AppTheme.colors.secondaryBackground
                            } else {
                                AppTheme.colors.disabledBackground
                            },
                        )
                        .align(Alignment.CenterHorizontally)
                        .padding(18.dp),
            ) {
                Row(
                    modifier = Modifier.widthIn(min = 125.dp).align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "+",
                        color =
                            if (isRtl) {
                                AppTheme.colors.accent
                            } else {
                                AppTheme.colors.disabledTextFieldText
                            },
                        style = AppTheme.typography.body,
                    )
                    buttonContent()
                }
            }
        }
    } else {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(AppTheme.shapes.small)
                        .background(
                            if (isRtl) {
                                AppTheme.colors.secondaryBackground
                            } else {
                                AppTheme.colors.disabledBackground
                            },
                        )
                        .align(Alignment.CenterHorizontally)
                        .padding(18.dp),
            ) {
                // This inner Box centres the content without the 125dp minimum width that the Row
                // in the first branch applies.
                Box(modifier = Modifier.align(Alignment.Center)) {
                    buttonContent()
                }
            }
        }
    }
}
