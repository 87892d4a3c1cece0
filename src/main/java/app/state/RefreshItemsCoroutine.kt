/*
 * Runs FilterSeasonsContinuation on Dispatchers.Default with the list controller, index, page type
 * and application context, and discards whatever it returns.
 */
package app.state

import android.content.Context
import app.download.DownloadListController
import app.download.FilterSeasonsContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RefreshItemsCoroutine(
    listController: DownloadListController,
    index: Int,
    pageType: Int?,
    applicationContext: Context,
) {
    // The continuation object is the withContext block, so this function suspends until the block
    // completes or throws.
    withContext(Dispatchers.Default, FilterSeasonsContinuation(listController = listController, index = index, pageType = pageType, applicationContext = applicationContext))
}
