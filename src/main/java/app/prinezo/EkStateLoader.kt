/*
 * Reads the current DownloadedRelease from sourceState, passes it to the loadItems extension on
 * DownloadActions, and writes the returned EventTag into targetState.
 */
package app.prinezo

import app.download.DownloadActions
import app.download.loadItems
import app.episodes.ui.EventTag
import app.model.DownloadedRelease
import androidx.compose.runtime.MutableState

class EkStateLoader(val sourceState: MutableState<DownloadedRelease>,
                    val repository: DownloadActions,
                    val targetState: MutableState<EventTag>) {
    suspend fun load() {
        val value = sourceState.value
        this.targetState.value = repository.loadItems(value)
    }
}
