/*
 * Recomputes the download-status EffectTag through BuildDownloadStatusAction on
 * Dispatchers.Default, but only while the state still holds Loading2 and a release is present.
 */
package app.state

import androidx.compose.runtime.MutableState
import app.download.BuildDownloadStatusAction
import app.download.DownloadListController
import app.episodes.ui.EffectTag
import app.episodes.ui.Loading2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.DownloadedRelease

internal suspend fun ReloadIfErrorCoroutine(
    source: MutableState<DownloadedRelease?>,
    repository: DownloadListController,
    index: Int,
    pageType: Int?,
    state: MutableState<EffectTag>,
) {
    // Any state other than Loading2 is left untouched, and no work is started.
    if (state.value !is Loading2) return
    // A null release also leaves the state at Loading2.
    if (source.value == null) return
    // Here BuildDownloadStatusAction is passed as the withContext block, whereas
    // CollectListStateCoroutine calls its run method inside a lambda.
    state.value =
        withContext(Dispatchers.Default, BuildDownloadStatusAction(repository = repository, index = index, pageType = pageType))
}
