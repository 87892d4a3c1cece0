/*
 * Bridges AppMetrica's deferred deeplink callback into a coroutine. It resumes with a copy of the
 * parameters on success, or with an empty map on error.
 */
package app.launch

import io.appmetrica.analytics.DeferredDeeplinkParametersListener
import kotlinx.coroutines.CancellableContinuation

class DeferredDeeplinkListener(
    private val continuation: CancellableContinuation<Map<String, String>>,
) : DeferredDeeplinkParametersListener {
    override fun onParametersLoaded(parameters: Map<String, String>) {
        // The isActive check skips resuming a continuation that was already cancelled or resumed.
        if (continuation.isActive) continuation.resumeWith(Result.success(parameters.toMap()))
    }

    override fun onError(error: DeferredDeeplinkParametersListener.Error, referrer: String) {
        if (continuation.isActive) continuation.resumeWith(Result.success(emptyMap()))
    }
}
