package app.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.ThemeAccessors

/** One row of a bottom sheet list: an optional icon (-1 for none), the title with an optional
 * subtitle, and a radio mark when [selected] is not null. */
@Composable
fun ItemRow(title: String, selected: Boolean?, subtitle: String?, icon: Int, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != -1) {
            Icon(painterResource(icon), null, Modifier.padding(end = 12.dp).size(24.dp), tint = ThemeAccessors.colors.primaryText)
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = ThemeAccessors.colors.primaryText)
            if (subtitle != null) Text(subtitle, color = ThemeAccessors.colors.secondaryText)
        }
        if (selected != null) RadioButton(selected = selected, onClick = onClick)
    }
}
