/*
 * Runs loadProfileState on the Default dispatcher, and logs any Throwable it raises instead of
 * rethrowing it.
 */
package app.menu

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.updateItems() {
    try {
        withContext(Dispatchers.Default) {
            loadProfileState()
        }
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(tag, "updateItems: error", e)
    }
}
