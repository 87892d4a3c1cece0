/*
 * Keeps a sorted, optionally filtered list of streets for the selected location and saves a chosen
 * street into the synced record. Each resume and each search reloads the streets, filters them by
 * the query ignoring case, and publishes a Loaded state. Selecting a street emits it into a shared
 * flow that start() collects. start() must run before any selection, because a shared flow with no
 * collector drops what is emitted.
 */
package app.melvirel

import app.base.ScopedViewModel
import androidx.lifecycle.viewModelScope
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.melvirel.CitiesState.Idle as CitiesInitial
import app.melvirel.CitiesState.Loaded as CitiesLoaded
import cityevents.CloseActivityEvent as NavigateToHouses
import app.model.Street
import app.download4.SyncRepository
import java.util.Locale

/**
 * ViewModel for city search — handles search text, city selection,
 * and filtering.
 */
class CitySearchViewModel(
    private val authRepository: SyncRepository
) : ScopedViewModel() {

    /**
     * Stays Idle until the first load finishes; typed Any, so collectors must check which state
     * they got.
     */
    private val _cities = MutableStateFlow<Any>(CitiesInitial)
    val cities: StateFlow<Any> = _cities

    internal val _navigation = MutableSharedFlow<NavigateToHouses>()
    val navigation: SharedFlow<NavigateToHouses> = _navigation

    val cityClickedFlow = MutableSharedFlow<Street>()

    var query = ""

    /**
     * Passed to getStreets on every load; starts at -1 until set.
     */
    var selLocId = -1

    override fun start() {
        cityClickedFlow.onEach { city ->
            try {
                val current = authRepository.syncAll()
                // Clearing house and flat keeps them from carrying over from the previous street.
                authRepository.saveItem(
                    current.copy(street = city, house = "", flat = "")
                )
                _navigation.emit(NavigateToHouses)
            } catch (e: Throwable) {
                SentryLogcatAdapter.d(tag, "cityClickedFlow: error", e)
            }
        }.launchIn(scope)
    }

    override fun resume() {
        super.resume()
        viewModelScope.launch { updateCities() }
    }

    internal fun updateCities() {
        viewModelScope.launch {
            // the repository switches to Dispatchers.IO for loading
            val cities = authRepository.getStreets(selLocId)
                .let { list ->
                    if (query.isNotBlank()) {
                        // Both sides are uppercased, so a query of "ma" matches "Main St"; a blank
                        // query keeps every street.
                        list.filter { city ->
                            city.name.uppercase(Locale.getDefault())
                                .contains(query.uppercase(Locale.getDefault()))
                        }
                    } else list
                }
                .sortedWith(compareBy<Street> { it.name })
            _cities.emit(CitiesLoaded(cities))
        }
    }

    /** Filters the streets by [text]. */
    fun search(text: String) {
        // Set before the load because updateCities reads query inside its coroutine.
        query = text
        updateCities()
    }

    fun clearSearch() = search("")

    /** Saves [street] as the address's street (cityClickedFlow), then the screen closes. */
    fun selectCity(street: Street, scope: CoroutineScope) {
        // Only the collector started in start() acts on this emission.
        scope.launch { cityClickedFlow.emit(street) }
    }
}
