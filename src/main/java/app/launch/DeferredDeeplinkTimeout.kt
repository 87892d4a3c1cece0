/*
 * Caps the deferred deeplink fetch at 3000 ms. A timeout or other error yields an empty map, while
 * cancellation from outside is rethrown.
 */
package app.launch

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class DeferredDeeplinkTimeout {
    suspend fun fetchWithTimeout(): Map<String, String> = try {
        withTimeout(3000L) { DeferredDeeplinkFetch().fetch() }
    } catch (e: Throwable) {
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        emptyMap()
    }
}
