package app.billing.google

import app.error.ApiException2
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends a billing wait with an [ApiException2] of the billing response code (moved out of
 * app.util2.CommonUtils; description is the defaults mask of the exception's optional arguments).
 */
object BillingErrors {
    @JvmStatic
    fun <T> resumeWithError(id: Int, title: String?, description: Int, continuation: CancellableContinuation<T>) {
        continuation.resumeWith(Result.failure(ApiException2(id, title)))
    }
}
