/*
 * Computes a download-status EffectTag on Dispatchers.Default and publishes it to a Compose
 * MutableState.
 */
package app.state

import androidx.compose.runtime.MutableState
import app.download.BuildDownloadStatusAction
import app.download.DownloadListController
import app.episodes.ui.EffectTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CollectListStateCoroutine(
    repository: DownloadListController,
    index: Int,
    pageType: Int?,
    state: MutableState<EffectTag>,
) {
    // The assignment runs after withContext resumes, so the state is written back on the caller's
    // dispatcher, not on Default; the cast throws if run returns anything but an EffectTag.
    state.value =
        withContext(Dispatchers.Default) { BuildDownloadStatusAction(repository, index, pageType).run() as EffectTag }
}
