/*
 * Emits SendDefaultEvent into the view model's cityClicks flow.
 */
package app.melvirel

import cityevents.SendDefaultEvent

internal suspend fun CitySearchViewModel.sendDefaultEvent() =
  cityClicks.emit(SendDefaultEvent)
