/*
 * Runs ShowOptionsContinuation as the withContext block on Dispatchers.Default, passing the list
 * controller, index, page type and application context, and ignores its result.
 */
package app.state

import android.content.Context
import app.download.DownloadListController
import app.download.ShowOptionsContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SyncListCoroutine(
    listController: DownloadListController,
    index: Int,
    pageType: Int?,
    applicationContext: Context,
) {
    // The caller resumes only after the block has completed or thrown.
    withContext(Dispatchers.Default, ShowOptionsContinuation(listController = listController, index = index, pageType = pageType, applicationContext = applicationContext))
}
