package app.availability

import app.ui.compose2.ComposeUtils
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * Asks the store through [ClientHolder.client] whether an update is available, waiting at most
 * three seconds. A timeout or any other failure counts as false.
 */
suspend fun ClientHolder.timedCheck(): Boolean {
    // Returns false before sending any request when Play services are unavailable.
    if (!ComposeUtils.isPlayServicesAvailable()) return false
    return try {
        // After 3000 ms withTimeout throws, and the catch below turns that into false.
        withTimeout(3000L) {
            suspendCancellableCoroutine { cont ->
                client.appUpdateInfo
                    .addOnSuccessListener { info ->
                        result = info
                        cont.resume(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                    }
                    .addOnFailureListener(FailureResumer(cont))
            }
        }
    } catch (t: Throwable) {
        if (t is CancellationException && t !is TimeoutCancellationException) throw t
        false
    }
}
