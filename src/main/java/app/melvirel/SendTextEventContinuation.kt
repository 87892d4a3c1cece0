/*
 * Wraps typed text in SendTextEvent and emits it into cityClicks.
 */
package app.melvirel

import cityevents.SendTextEvent

internal suspend fun CitySearchViewModel.sendTextEvent(text: String) =
  cityClicks.emit(SendTextEvent(text))
