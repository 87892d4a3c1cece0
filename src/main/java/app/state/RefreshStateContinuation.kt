package app.state

import kotlinx.coroutines.Dispatchers
import app.download.DownloadActions
import app.download.downloadFetchSuspend
import app.episodes.ui.EventTag
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext

suspend fun RefreshStateContinuation(
    owner: DownloadActions,
    index: Int,
    stateSource: MutableState<EventTag?>
): Unit {
    // The fetch runs in the Dispatchers.IO context, and the state is written only after it returns.
    val statusValue = withContext(Dispatchers.IO) {
        owner.downloadFetchSuspend(index) as EventTag?
    }
    // If the fetch throws, this is never reached and the state keeps its old value.
    stateSource.value = statusValue
}
