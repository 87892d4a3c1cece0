package app.melvirel

import app.model.Street

/** What StreetSelector shows: nothing yet, a progress indicator, or the streets. */
sealed interface CitiesState {
    object Idle : CitiesState
    object Loading : CitiesState
    data class Loaded(val cities: List<Street>) : CitiesState
}
