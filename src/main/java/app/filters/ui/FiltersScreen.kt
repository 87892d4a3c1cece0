package app.filters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filters.fragment.FilterRemoveCollector
import app.filters.fragment.FilterResetCollector
import app.filters.fragment.FilterSelectCollector
import app.filters.fragment.SearchFiltersViewModel
import filter.FilterData
import filter.FilterItem2
import filter.FilterListItem
import filter.ResultsCount
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/**
 * The filters screen: each group with its filters to tick, a reset button and, once the selection's
 * count is known, the button that shows its results.
 */
@Composable
fun FiltersScreen(viewModel: SearchFiltersViewModel) {
    val state by viewModel.filterState.collectAsState()
    val loading by viewModel.loadingState.collectAsState()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        IconButton(onClick = { scope.launch { viewModel.FilterResetCollector() } }) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }
        for (group in (state as? FilterData)?.filterGroups.orEmpty()) {
            group as FilterListItem
            Text(group.title)
            for (item in group.items) {
                val filter = (item as FilterItem2).filter
                val toggle = { scope.launch { group.FilterSelectCollector(filter.withSelected(!filter.isSelected), viewModel) } }
                Row(Modifier.fillMaxWidth().clickable { toggle() }) {
                    Checkbox(checked = filter.isSelected, onCheckedChange = { toggle() })
                    Text(filter.title, Modifier.padding(top = 12.dp))
                }
            }
        }
        (loading as? ResultsCount)?.let { count ->
            Text(
                stringResource(R.string.results) + " " + count.count,
                Modifier.padding(vertical = 16.dp).clickable { scope.launch { viewModel.FilterRemoveCollector(count) } },
            )
        }
    }
}
