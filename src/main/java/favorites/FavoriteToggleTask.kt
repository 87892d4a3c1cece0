/*
 * Records that content was added to or removed from favorites. After a 300 ms wait it logs an
 * analytics event, then runs the download-mode job on the IO dispatcher. It then saves the
 * reloaded page with the favorite flag set to the new state. Errors from the job, the load or the
 * save are logged and not rethrown.
 */
package favorites

import app.analytics.HistoryLoadCoroutine
import app.analytics.PlayerErrorReporter
import app.download4.SetDownloadModeJob
import app.analytics.core.EventLogger
import app.model.EkInfo
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class FavoriteToggleTask(
    private val isAdded: Boolean,
    private val ekInfo: EkInfo,
    private val viewModel: ContentViewModel
) {
    suspend fun run() {
        // The delay is cancellable, so a cancelled coroutine skips both the logging and the
        // repository work.
        delay(300)
        if (isAdded) {
            EventLogger.log(PlayerErrorReporter, "ЕК_Любимое_Добавил", block = HistoryLoadCoroutine(ekInfo))
        } else {
            EventLogger.log(PlayerErrorReporter, "ЕК_Любимое_Удалил", block = HistoryLoadCoroutine(ekInfo))
        }
        try {
            val repository = viewModel.contentRepository
            val contentId = viewModel.selectedContentId
            // Only the download-mode job is moved to IO; the load and save below run on the
            // caller's context.
            withContext(Dispatchers.IO) {
                SetDownloadModeJob(isAdded, repository, contentId).run()
            }
            val loaded = repository.loadPage(contentId)
            // The saved page takes its favorite flag from isAdded, whatever the loaded copy held.
            val updated = loaded.copy(isFavourite = isAdded)
            repository.saveResult(updated)
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "favoriteSelected: error", error)
        }
    }
}
