/*
 * Either calls a refresh callback or, when no forced reload is requested, runs
 * downloadClickContinuation on Dispatchers.Default.
 */
package app.state

import android.content.Context
import app.download.downloadClickContinuation
import app.download.DownloadListController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConditionalReloadCoroutine(
    forceReload: Boolean,
    refreshCallback: () -> Unit,
    listController: DownloadListController,
    index: Int,
    pageType: Int?,
    applicationContext: Context,
) {
    // When forceReload is true, refreshCallback runs on the caller's thread and the download path
    // is skipped; when it is false, the continuation's result is discarded.
    if (forceReload) {
        refreshCallback()
    } else {
        withContext(Dispatchers.Default) { downloadClickContinuation(listController, index, pageType, applicationContext) }
    }
}
