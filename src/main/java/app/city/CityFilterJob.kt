/*
 * Loads the local city list on the Default dispatcher, keeps names that contain the search query
 * regardless of case, sorts them by name and emits the result into the view model's city state.
 */
package app.city

import app.model.City
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listing.events.Data

suspend fun CityViewModel.filterCities() {
    withContext(Dispatchers.Default) {
        var cities = authRepository.refreshLocal()
        // A blank query, such as spaces only, skips filtering, so every city is emitted. For
        // example, the query "ber" still matches "Berlin" because both sides are uppercased.
        if (!searchQuery.isBlank()) {
            val filter = { item: City ->
                item.name.uppercase(Locale.getDefault())
                    .contains(this@filterCities.searchQuery.uppercase(Locale.getDefault()), false)
            }
            cities = cities.filter(filter)
        }

        cityState.emit(Data(cities.sortedWith(compareBy { it.name })))
    }
}
