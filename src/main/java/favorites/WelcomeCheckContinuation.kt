/*
 * Runs only for welcome entries: it loads the card page, picks its default episode and emits an
 * OpenEkPlayerScreen action, logging any failure.
 */
package favorites

import app.errors.NotFoundException
import app.episodes.ui.OpenEkPlayerScreen
import account.MediaHelper
import io.sentry.android.core.SentryLogcatAdapter

// On the welcome screen, asks to open the player with the card's default episode
internal suspend fun welcomeCheck(isWelcome: Boolean, viewModel: ContentViewModel, ekId: Int) {
    if (!isWelcome) return
    try {
        val loadedPage = try {
            viewModel.contentRepository.loadPage(ekId)
        } catch (e: NotFoundException) {
            viewModel.contentRepository.fetchAndStore(ekId)
            viewModel.contentRepository.loadPage(ekId)
        }
        val checked = MediaHelper.findDefaultEpisode(loadedPage)
        // When no default episode is found, the player is asked for epId 0.
        val activeEpId = checked?.id ?: 0
        val options = OpenEkPlayerScreen(
            ekId = loadedPage.ekId,
            epId = activeEpId,
            type = loadedPage.type
        )

        viewModel.actionChannel.emit(options)
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(viewModel.tag, "is welcome error", e)
    }
}
