/*
 * Fetches page pageIndex through downloadFetchSuspend on Dispatchers.Default and writes the
 * result, cast to EventTag, into target.
 */
package app.state

import androidx.compose.runtime.MutableState
import app.download.DownloadActions
import app.download.downloadFetchSuspend
import app.episodes.ui.EventTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadPageStateCoroutine(
    repository: DownloadActions,
    pageIndex: Int,
    target: MutableState<EventTag>,
) {
    // target is only written if the fetch and the cast succeed; if either throws, the previous
    // value stays.
    target.value =
        withContext(Dispatchers.Default) { repository.downloadFetchSuspend(pageIndex) as EventTag }
}
