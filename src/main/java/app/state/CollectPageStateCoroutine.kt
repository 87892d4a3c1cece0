/*
 * Runs LoadSeasonsContinuation on Dispatchers.Default with the repository, index and page type,
 * and stores the EffectTag it returns into the given state.
 */
package app.state

import androidx.compose.runtime.MutableState
import app.download.DownloadListController
import app.download.LoadSeasonsContinuation
import app.episodes.ui.EffectTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CollectPageStateCoroutine(
    repository: DownloadListController,
    index: Int,
    pageType: Int?,
    state: MutableState<EffectTag>,
) {
    // The continuation object is passed as the withContext block itself, so it must be a
    // suspending function with a CoroutineScope receiver whose result is an EffectTag.
    state.value =
        withContext(Dispatchers.Default, LoadSeasonsContinuation(repository = repository, index = index, pageType = pageType))
}
