package app.melvirel

import cityevents.CityEvent
import cityevents.CloseActivityEvent
import cityevents.SendDefaultEvent
import cityevents.SendItemEvent
import cityevents.SendTextEvent

internal suspend fun CitySearchViewModel.handleEvent(event: CityEvent) {
  when (event) {
    is SendItemEvent -> selectCity(event.item)
    is SendTextEvent -> {
      // Stored before preloading, so the reload uses the new query.
      searchQuery = event.text
      preloadCities()
    }
    // Closes the screen.
    SendDefaultEvent -> navigationEvents.emit(CloseActivityEvent)
  }
}
