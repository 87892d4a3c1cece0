package app.city

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.melvirel.ValidatedTextField
import app.model.City
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import listing.events.Data

/** The city picker: a search field (searchQuery, filterCities) and the cities; a click goes to cityClicks. */
@Composable
fun ComposeContent(viewModel: CityViewModel) {
    val state by viewModel.cityStateView.collectAsState()
    val scope = rememberCoroutineScope()
    val search = { query: String -> scope.launch { viewModel.searchQuery = query; viewModel.filterCities() }; Unit }
    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        ValidatedTextField(viewModel.searchQuery, stringResource(R.string.select_city), search) { search("") }
        val cities = (state as? Data)?.items.orEmpty().filterIsInstance<City>()
        LazyColumn {
            items(cities) { city ->
                Text(text = city.name, modifier = Modifier.clickable { scope.launch { viewModel.cityClicks.emit(city) } })
            }
        }
    }
}
