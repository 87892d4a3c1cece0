/*
 * Runs initialLoadCoroutine on the Default dispatcher and logs any Throwable under tag instead of
 * propagating it.
 */
package app.collection

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.runInitialLoadSafely() {
    try {
        withContext(Dispatchers.Default) { initialLoadCoroutine() }
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(tag, "updateItems: error", e)
    }
}
