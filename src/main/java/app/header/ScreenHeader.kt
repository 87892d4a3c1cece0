package app.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeAccessors

/** A screen's title line. */
@Composable
fun ScreenHeader(title: String) {
    Text(title, Modifier.fillMaxWidth().padding(16.dp), color = ThemeAccessors.colors.primaryText, fontSize = 20.sp, textAlign = TextAlign.Center)
}
