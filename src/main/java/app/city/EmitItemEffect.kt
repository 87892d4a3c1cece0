/*
 * Emits ItemClicked for the captured City into the view model's click flow.
 */
package app.city

import app.model.City
import listing.events.CityEvent

internal class EmitItemEffect(
    private val viewModel: CityViewModel,
    private val item: City,
) {
    suspend fun run() = viewModel.cityClicksView.emit(CityEvent.ItemClicked(item))
}
