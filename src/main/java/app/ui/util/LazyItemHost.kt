package app.ui.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeAccessors

object LazyItemHost {
    /** The offer's description lines, one under another. */
    @Composable
    fun DescriptionList(modifier: Modifier, items: List<String>) {
        Column(modifier) {
            for (item in items) {
                Text(item, Modifier.padding(bottom = 6.dp), color = ThemeAccessors.colors.primaryText, style = ThemeAccessors.typography.body)
            }
        }
    }
}
