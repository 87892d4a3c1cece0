/*
 * Handles a click on a recommended item in three steps: it loads the item's page, records an
 * analytics event and emits EkOpened so the screen can navigate.
 */
package app.ui.recommendations

import app.analytics.EkOpenedParams
import app.analytics.PlayerErrorReporter
import app.views.HorizontalQuadeVex
import app.remote.NotFoundException
import app.ui.recommendations.event.EkOpened
import io.sentry.android.core.SentryLogcatAdapter

internal class EkClickCoroutine(
    private val viewModel: RecommendationFeed
) {

    suspend operator fun invoke(item: HorizontalQuadeVex) {
        try {
            val itemId = item.ekMetadata.id
            val pageData = try {
                viewModel.ekRepository.loadPage(itemId)
            } catch (e: NotFoundException) {
                viewModel.ekRepository.fetchAndStore(itemId)
                viewModel.ekRepository.loadPage(itemId)
            }
            val errorReporter = PlayerErrorReporter
            errorReporter.logEvent(
                key = "\u0415\u041a_\u042d\u043a\u0440\u0430\u043d_\u041e\u0442\u043a\u0440\u044b\u043b",
                parameters = EkOpenedParams(
                    pageData,
                    "из рекомендаций",
                    null
                )
            )
            viewModel.eventsFlow.emit(
                value = EkOpened(itemId)
            )
        } catch (error: Throwable) {
            SentryLogcatAdapter.d(
                viewModel.tag,
                "ekClickedFlow: error",
                error
            )
        }
    }
}
