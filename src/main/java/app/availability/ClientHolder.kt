/*
 * Resumes a waiting store update check with false when the request fails.
 */
package app.availability

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FailureResumer(
    val continuation: CancellableContinuation<Boolean>,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Skips the resume once the continuation has already ended, for example after a timeout.
        if (continuation.isActive) continuation.resume(false)
    }
}
