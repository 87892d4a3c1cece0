/*
 * Routes a CityEvent on the view model: an item selects a city, text replaces the query and
 * refreshes the list, and the default event emits CloseActivityEvent to navigation.
 */
package app.melvirel

import cityevents.CityEvent
import cityevents.CloseActivityEvent
import cityevents.SendDefaultEvent
import cityevents.SendItemEvent
import cityevents.SendTextEvent

internal suspend fun CitySearchViewModel.handleEvent(event: CityEvent) {
  when (event) {
    is SendItemEvent -> selectCity(event.item, scope)
    is SendTextEvent -> {
      query = event.text
      updateCities()
    }
    SendDefaultEvent -> _navigation.emit(CloseActivityEvent)
  }
}
