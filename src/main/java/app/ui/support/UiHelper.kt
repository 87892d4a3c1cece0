package app.ui.support

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CompositionLocals

object UiHelper {
    /** Whether a download may start without asking: on Wi-Fi (a guess; nothing in the tree says more). */
    fun isAutoDownloadAllowed(): Boolean = app.image.size.AppHelpers.isWifiConnected()

    /** The app's filled button: one line of text on the theme's button colours. */
    @Composable
    fun DownloadControlButton(modifier: Modifier, text: String, onClick: () -> Unit) {
        val colors = CompositionLocals.colorsLocal.current
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minHeight = 54.dp),
            shape = CompositionLocals.shapesLocal.current.button,
            colors = ButtonDefaults.buttonColors(backgroundColor = colors.buttonBackground, contentColor = colors.buttonText),
        ) {
            Text(text = text)
        }
    }
}
