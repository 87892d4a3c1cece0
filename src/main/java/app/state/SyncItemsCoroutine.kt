/*
 * Runs LoadEpisodeListAction with the list controller, index, page type and context on
 * Dispatchers.Default, and waits for it to finish.
 */
package app.state

import android.content.Context
import app.download.DownloadListController
import app.download.LoadEpisodeListAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SyncItemsCoroutine(
    listController: DownloadListController,
    index: Int,
    pageType: Int?,
    applicationContext: Context,
) {
    // The result of run is discarded, and exceptions thrown by run propagate to the caller.
    withContext(Dispatchers.Default) { LoadEpisodeListAction(listController, index, pageType, applicationContext).run() }
}
