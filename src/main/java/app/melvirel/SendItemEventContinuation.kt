/*
 * Wraps the chosen Street in SendItemEvent and emits it into cityClicks.
 */
package app.melvirel

import app.model.Street
import cityevents.SendItemEvent

internal suspend fun CitySearchViewModel.sendItemEvent(item: Street) =
  cityClicks.emit(SendItemEvent(item))
