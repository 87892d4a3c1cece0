package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.menu.MenuIcon
import theme.ThemeAccessors

/** A menu row: the entry's icon and its title; the whole row is clickable. */
@Composable
fun IconTitleButton(icon: MenuIcon, text: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 28.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon.image, null, Modifier.size(24.dp), tint = ThemeAccessors.colors.primaryText)
        Text(text, Modifier.padding(start = 24.dp), color = ThemeAccessors.colors.primaryText, fontSize = 16.sp)
    }
}
