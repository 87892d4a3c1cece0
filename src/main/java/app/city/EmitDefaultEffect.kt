/*
 * Emits CityEvent.Refresh into the view model's click flow when run.
 */
package app.city

import listing.events.CityEvent

internal class EmitDefaultEffect(
    private val viewModel: CityViewModel,
) {
    suspend fun run() = viewModel.cityClicksView.emit(CityEvent.Refresh)
}
