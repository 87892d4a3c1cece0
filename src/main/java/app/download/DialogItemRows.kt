package app.download

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.items.ItemRow

/** The sheet's card content (ComposeSlot kind 0). */
@Composable
fun DialogItemRows(items: java.util.ArrayList<DialogItem>, onItemClicked: (DialogItem) -> Unit) {
                // Card content: the dialog items stacked vertically
                Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                    // Spacers go only between rows. For example, three rows get two 6 dp gaps, 12
                    // dp in total.
                    items.forEachIndexed { idx, item ->
                        if (idx > 0) {
                            Spacer(Modifier.height(6.dp))
                        }
                        ItemRow(
                            title = item.title,
                            selected = item.selected,
                            subtitle = item.value,
                            icon = item.iconRes,
                            onClick = {
                                onItemClicked(item)
                            }
                        )
                    }
                }
}
