package app.state

import Hb.K_2
import app.download.DownloadActions
import app.episodes.ui.EventTag
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext

suspend fun RefreshStateContinuation(
    owner: DownloadActions,
    index: Int,
    stateSource: MutableState<EventTag?>
): Unit {
    // The fetch runs in the K_2.a context, and the state is written only after it returns.
    val statusValue = withContext(K_2.a) {
        DownloadFetchSuspend(owner, index)
    }
    // If the fetch throws, this is never reached and the state keeps its old value.
    stateSource.value = statusValue
}
