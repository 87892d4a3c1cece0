/*
 * Turns each item event into its follow-up. Ek and TV clicks become navigation events on
 * eventChannel, Idle becomes ScreenClosed, and Reload loads the next page on the Default
 * dispatcher.
 */
package app.collection

import items.ScreenClosed
import items.EkClicked
import items.Idle
import items.OpenBravoRio
import items.OpenTvScreen
import items.Reload
import items.ItemEvent
import items.TvClicked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.handleEventCollector(event: ItemEvent) {
    when (event) {
        is EkClicked -> eventChannel.emit(OpenBravoRio(event.ekId))
        is TvClicked -> eventChannel.emit(OpenTvScreen(event.streamId))
        // The caller suspends until the page load finishes, so events handled here do not overlap
        // with it.
        Reload -> withContext(Dispatchers.Default) { loadPageItemsCollector() }
        Idle -> eventChannel.emit(ScreenClosed)
    }
}
