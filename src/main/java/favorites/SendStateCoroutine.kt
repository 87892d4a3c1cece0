/*
 * Reports which entry was picked by emitting EntrySelected with its id on the view model's
 * eventChannel.
 */
package favorites

import app.episodes.ui.ContentEntry
import app.episodes.ui.EntrySelected
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendStateCoroutine(
    viewModel: ContentViewModel,
    entry: ContentEntry
) {
    viewModel.eventChannel.emit(
        EntrySelected(entry.id)
    )
}
