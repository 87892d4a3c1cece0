/*
 * Reloads the permission list: the repository's startup step runs first, then the list load on the
 * default dispatcher; any throwable from either is logged and swallowed, so the items state keeps
 * its last value.
 */
package app.notifications2

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemsLoader(
    private val viewModel: NotificationsViewModel,
) {

    suspend operator fun invoke() {
        try {
            viewModel.profileRepository.runStartup()
            withContext(Dispatchers.Default) {
                NotificationsLoader(viewModel).invoke()
                return@withContext
            }
        } catch (ex: Throwable) {
            SentryLogcatAdapter.d(viewModel.tag, "updateItems: error", ex)
        }
    }

}
