/*
 * Does the same work as RefreshItemsCoroutine: it runs FilterSeasonsContinuation on
 * Dispatchers.Default and ignores its result.
 */
package app.state

import android.content.Context
import app.download.DownloadListController
import app.download.FilterSeasonsContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RefreshListCoroutine(
    listController: DownloadListController,
    index: Int,
    pageType: Int?,
    applicationContext: Context,
) {
    // Cancelling the calling coroutine also cancels this block, because withContext inherits the
    // caller's Job.
    withContext(Dispatchers.Default, FilterSeasonsContinuation(listController = listController, index = index, pageType = pageType, applicationContext = applicationContext))
}
