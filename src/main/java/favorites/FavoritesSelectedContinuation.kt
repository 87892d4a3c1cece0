package favorites

import app.analytics.EkAnalytics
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
        EkAnalytics.logEvent(
            "ЕК_Избранное_Добавил",
            params = { EkAnalytics.ekInfoParams(ekInfo) }
        )
    } else {
        EkAnalytics.logEvent(
            "ЕК_Избранное_Удалил",
            params = { EkAnalytics.ekInfoParams(ekInfo) }
        )
    }

    try {
        val contentRepository = viewModel.contentRepository
        val favouriteEkId = viewModel.selectedContentId
        // Writes go in order: content repository, then rec block, then the cached page. A failure
        // midway keeps the earlier writes, and the error is only logged.
        withContext(Dispatchers.IO) {
            contentRepository.setFavourite(favouriteEkId, isChecked)
        }
        val brineVikRepository = viewModel.brineVikRepository
        val brineVikEkId = viewModel.selectedContentId
        withContext(Dispatchers.IO) {
            brineVikRepository.updateFavourite(brineVikEkId, isChecked)
        }
        val page = viewModel.contentRepository.loadPage(viewModel.selectedContentId)
        val updated = page.copy(isFavourite = isChecked)
        viewModel.contentRepository.saveResult(updated)
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(viewModel.logTag, "favoritesSelected: error", e)
    }
}
