/*
 * Emits the captured message as a FilterChanged query into the click flow.
 */
package app.city

import listing.events.CityEvent

internal class EmitStringEffect(
    private val viewModel: CityViewModel,
    private val message: String,
) {
    suspend fun run() = viewModel.cityClicksView.emit(CityEvent.FilterChanged(message))
}
