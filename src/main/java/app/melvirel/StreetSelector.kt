package app.melvirel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

@Composable
fun StreetSelector(viewModel: CitySearchViewModel) {
    val state by viewModel.cities.collectAsState()
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        ValidatedTextField(
            null,
            stringResource(R.string.select_street),
            { query -> scope.launch { viewModel.search(query) } },
            { scope.launch { viewModel.clearSearch() } }
        )

        when (state) {
            is CitiesState.Loading -> CircularProgressIndicator()
            is CitiesState.Loaded -> {
                // The cast is needed because state is a delegated property, which rules out a
                // smart cast.
                val cities = (state as CitiesState.Loaded).cities
                LazyColumn {
                    items(cities) { city ->
                        Text(
                            text = city.name,
                            modifier = Modifier.clickable {
                                // The composition scope is passed along, so work started there is
                                // cancelled when this screen leaves composition.
                                viewModel.selectCity(city, scope)
                            }
                        )
                    }
                }
            }
            is CitiesState.Idle -> Unit
        }
    }
}
