/*
 * Reads the current release from source and stores the EventTag that loadItems produces for it
 * into target.
 */
package app.state

import androidx.compose.runtime.MutableState
import app.download.DownloadActions
import app.download.loadItems
import app.episodes.ui.EventTag
import app.model.DownloadedRelease

internal suspend fun CollectValueCoroutine(
    source: MutableState<DownloadedRelease?>,
    repository: DownloadActions,
    target: MutableState<EventTag>,
) {
    // A null release is passed to loadItems as is, and no dispatcher switch happens here.
    val release = source.value
    target.value = repository.loadItems(media = release)
}
