/*
 * Wraps the dialog item rows in a full-width, content-height card that uses the theme's main shape
 * and primary background, with zero elevation. CardPayBottomSheet uses this card as its whole
 * content.
 */
package app.download

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeAccessors
import info.zalvirex.btv.R

object ItemListSection {
    @Composable
    fun ItemList(
        modifier: Modifier = Modifier,
        items: ArrayList<DialogItem>,
        onItemClicked: (DialogItem) -> Unit
    ) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = ThemeAccessors.shapes.main,
            colors = CardDefaults.cardColors(containerColor = ThemeAccessors.colors.primaryBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)

        ) {
            // The rows ignore the card's scope.
            DialogItemRows(items, onItemClicked)
        }
    }

    /**
     * Fixed entries that cover an icon row, a selected row, an unselected row and plain title
     * rows; every other DialogItem field keeps its default value.
     */
    val sampleItems = listOf(
        DialogItem(title = "Add", iconRes = R.drawable.ic_settings),
        DialogItem(title = "Selected", selected = true),
        DialogItem(title = "Not Selected", selected = false),
        DialogItem(title = "Add"),
        DialogItem(title = "Delete"),
    )
}
