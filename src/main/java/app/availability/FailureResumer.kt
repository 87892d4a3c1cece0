package app.availability

import app.ui.compose2.ComposeUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * Sends one request through [ClientHolder.client] and waits at most three seconds
 * for it. A timeout or any other failure counts as false.
 */
suspend fun ClientHolder.timedCheck(): Boolean {
    // Returns false before sending any request when Play services are unavailable.
    if (!ComposeUtils.isPlayServicesAvailable()) return false
    return try {
        // After 3000 ms withTimeout throws, and the catch below turns that into false.
        withTimeout(3000L) {
            suspendCancellableCoroutine { cont ->
                client.a()
                    .addOnSuccessListener { info ->
                        result = info
                        cont.resume(true)
                    }
                    .addOnFailureListener(FailureResumer(cont))
            }
        }
    } catch (t: Throwable) {
        false
    }
}
