package search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.zalvirex.btv.R
import theme.ThemeAccessors

/** The tabs in fallback order (as applySearchResults picks them), each with its title. */
private val searchTabs = listOf(
    R.id.tab_films to R.string.search_tab_films,
    R.id.tab_channels to R.string.search_tab_channels,
    R.id.tab_persons to R.string.search_tab_persons,
    R.id.tab_genres to R.string.search_tab_genres,
)

/** One tab per kind that the last query's hints fill, with its count; the picked tab is selected. */
fun searchTabItems(repository: SearchRepository, title: (Int) -> String): List<ComposeSearchTabItem> =
    searchTabs.mapNotNull { (tabId, titleRes) ->
        val count = SearchRepository.itemsForTab(tabId, repository.tabs).size
        if (count == 0) null else ComposeSearchTabItem(tabId, title(titleRes), count, tabId == repository.tabId)
    }

/**
 * The search screen's tab row (source form of TabsRowContent): the tabs side by side, the outer corners of the first
 * and last rounded; a tab shows its title and counter, and a click calls onTabSelected.
 */
@Composable
fun SearchTabsRow(tabs: List<ComposeSearchTabItem>, onTabSelected: (ComposeSearchTabItem) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
        tabs.forEachIndexed { index, tab ->
            val shape = when (index) {
                0 -> if (tabs.size == 1) RoundedCornerShape(21.dp) else RoundedCornerShape(topStart = 21.dp, bottomStart = 21.dp)
                tabs.size - 1 -> RoundedCornerShape(topEnd = 21.dp, bottomEnd = 21.dp)
                else -> RectangleShape
            }
            Row(
                Modifier.padding(top = 10.dp).height(42.dp).clip(shape)
                    .background(if (tab.selected) Color(0xFF484850) else Color(0xFF2F2F35))
                    .clickable { onTabSelected(tab) }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(tab.title, color = ThemeAccessors.colors.primaryText, fontSize = 14.sp)
                tab.counter?.let { counter ->
                    Box(
                        Modifier.padding(start = 4.dp).size(20.dp).clip(CircleShape)
                            .background(if (tab.selected) Color(0xFF129128) else Color(0xFF484850)),
                        contentAlignment = Alignment.Center,
                    ) { Text(counter.toString(), color = ThemeAccessors.colors.primaryText, fontSize = 10.sp) }
                }
            }
        }
    }
}
