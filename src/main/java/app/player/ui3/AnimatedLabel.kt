/*
 * Renders a string resource as a small label on a tinted rectangle, drawing its colors from the
 * app palette supplied through composition locals.
 */
package app.player.ui3

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.LocalAppColors

/* Label shown inside an AnimatedVisibility block */
@Composable
fun AnimatedVisibilityScope.AnimatedLabel(@StringRes textRes: Int) {

    // The palette is read at composition, so a new LocalAppColors value recomposes the label; both
    // fill and text use 0.76 alpha to let content underneath show through.
    val colors = LocalAppColors.current

    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .background(colors.background.copy(alpha = 0.76f), RectangleShape)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = colors.primaryText.copy(alpha = 0.76f),
        fontSize = 16.sp
    )
}
