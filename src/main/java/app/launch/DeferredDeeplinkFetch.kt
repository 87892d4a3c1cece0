/*
 * Suspends the caller until AppMetrica delivers deferred deeplink parameters to a listener that
 * resumes this coroutine.
 */
package app.launch

import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.suspendCancellableCoroutine

class DeferredDeeplinkFetch {
    suspend fun fetch(): Map<String, String> {
        return suspendCancellableCoroutine { c ->
            AppMetrica.requestDeferredDeeplinkParameters(DeferredDeeplinkListener(c))
        }
    }
}
