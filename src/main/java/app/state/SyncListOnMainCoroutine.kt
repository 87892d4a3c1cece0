/*
 * Runs ShowDownloadDialogContinuation on Dispatchers.Main and ignores its result; it is the only
 * function in this package that switches to the main dispatcher.
 */
package app.state

import android.content.Context
import app.download.DownloadListController
import app.download.ShowDownloadDialogContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SyncListOnMainCoroutine(
    listController: DownloadListController,
    index: Int,
    pageType: Int?,
    applicationContext: Context,
) {
    // A caller already on Main still suspends here until the block completes.
    withContext(Dispatchers.Main, ShowDownloadDialogContinuation(listController = listController, index = index, pageType = pageType, applicationContext = applicationContext))
}
