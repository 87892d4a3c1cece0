/*
 * Applies one CityEvent to the view model: a click selects the city, a filter change stores the
 * query and then filters on the IO dispatcher, and Refresh emits NavigationEvent.Finish, which
 * FinishActivityCollector turns into closing the activity.
 */
package app.city

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listing.events.CityEvent
import listing.events.NavigationEvent

internal class EventHandler(
    private val event: CityEvent,
    private val viewModel: CityViewModel,
) {
    suspend fun run() {
        when (event) {
            is CityEvent.ItemClicked ->
                viewModel.selectCity(event.city)

            is CityEvent.FilterChanged -> {
                viewModel.searchQuery = event.query
                withContext(Dispatchers.IO) { viewModel.filterItems() }
            }

            CityEvent.Refresh ->
                viewModel.navigationEvents.emit(NavigationEvent.Finish)
        }
    }
}
