/*
 * Reads the release held in source, passes it, possibly null, to owner.loadItems, and writes the
 * returned EventTag into target.
 */
package app.state

import app.download.DownloadActions
import app.download.loadItems
import app.episodes.ui.EventTag
import app.model.DownloadedRelease
import androidx.compose.runtime.MutableState

suspend fun ApplyStateContinuation(
    source: MutableState<DownloadedRelease?>,
    owner: DownloadActions,
    target: MutableState<EventTag?>
): Unit {
    val value = source.value
    val nextState = owner.loadItems(value)
    target.value = nextState
}
