package controls

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A text-only button drawn in [color], like a link. */
@Composable
fun LinkButton(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) { Text(text, color = color) }
}
