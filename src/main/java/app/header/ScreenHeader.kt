package app.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeAccessors

/** A screen's title line, with a back button when [onBack] is given. */
@Composable
fun ScreenHeader(title: String, onBack: (() -> Unit)? = null) = Box {
    if (onBack != null) IconButton(onBack, Modifier.align(Alignment.CenterStart)) { Icon(Icons.Filled.ArrowBack, null, tint = ThemeAccessors.colors.primaryText) }
    Text(title, Modifier.fillMaxWidth().padding(16.dp), color = ThemeAccessors.colors.primaryText, fontSize = 20.sp, textAlign = TextAlign.Center)
}
