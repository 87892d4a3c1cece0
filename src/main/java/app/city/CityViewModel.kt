/*
 * Holds the city picker's state. Each resume syncs and re-filters the cities into cityState. After
 * start, each clicked city is written into the stored auth data and a Finish event is emitted on
 * navigationEvents. Filtering reads searchQuery at the time it runs.
 */
package app.city

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.SyncRepository
import app.model.City
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listing.events.ListingState
import listing.events.NavigationEvent
import listing.events.Initial

class CityViewModel(val authRepository: SyncRepository) : ScopedViewModel() {
    
    val cityState = MutableStateFlow<ListingState>(Initial)
    val cityStateView = cityState
    
    /**
     * Without a collector, emitted clicks are dropped, so start must run before clicks can take
     * effect.
     */
    val cityClicks = MutableSharedFlow<City>()
    
    val navigationEvents = MutableSharedFlow<NavigationEvent>()
    val navigationEventsView = navigationEvents
    var searchQuery = ""

    // Stores the clicked city in the auth data and reports the selection
    private suspend fun onCityClicked(city: City) {
        // Any failure is logged and no Finish event is emitted, so the screen stays open.
        try {
            val authorizeData = authRepository.syncAll()
            // Street, house and flat are reset so that the saved data carries only the newly
            // chosen city.
            val newData = authorizeData.copy(
                city = city,
                street = null, house = "", flat = ""
            )
            authRepository.saveItem(newData)
            navigationEvents.emit(NavigationEvent.Finish)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "cityClickedFlow: error", e)
        }
    }

    override fun start() {
        cityClicks
            .onEach { onCityClicked(it) }
            .launchIn(this@CityViewModel.scope)
    }

override fun resume() {
        super.resume()
    
        // Runs on every resume, so returning to the screen syncs again and reapplies the current
        // searchQuery.
        viewModelScope.launch { initCities() }
}
}
