package favorites

import app.analytics.HistoryLoadCoroutine
import app.analytics.PlayerErrorReporter
import app.download4.SetNotificationModeJob
import app.model.EkInfo
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Logs the change and stores the new favourite state of the card
internal suspend fun favoritesSelected(
    isChecked: Boolean,
    ekInfo: EkInfo,
    viewModel: ContentViewModel
) {
    // With the caller cancelling the previous job, toggles less than 300 ms apart drop the earlier
    // ones. Only the last toggle is logged and written.
    delay(300L) // задержка
    if (isChecked) {
        PlayerErrorReporter.logEvent(
            "ЕК_Избранное_Добавил",
            params = HistoryLoadCoroutine(ekInfo)
        )
    } else {
        PlayerErrorReporter.logEvent(
            "ЕК_Избранное_Удалил",
            params = HistoryLoadCoroutine(ekInfo)
        )
    }

    try {
        val contentRepository = viewModel.contentRepository
        val favouriteEkId = viewModel.selectedContentId
        // Writes go in order: the backend (watch later), then the cached page. A failure
        // midway keeps the earlier writes, and the error is only logged.
        withContext(Dispatchers.IO) {
            SetNotificationModeJob(isChecked, contentRepository, favouriteEkId).run()
        }
        val page = viewModel.contentRepository.loadPage(viewModel.selectedContentId)
        val updated = page.copy(isWatchLater = isChecked)
        viewModel.contentRepository.saveResult(updated)
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(viewModel.tag, "favoritesSelected: error", e)
    }
}
