/*
 * Asks the billing service for the account's subscription purchases and returns the first one from
 * a suspending call. querySubscriptionPurchases builds a fresh client with this object as
 * listener, stores the continuation and starts the connection. onBillingSetupFinished then queries
 * SUBS purchases, and its callback, a failed setup or a disconnect closes the connection and
 * completes the call once.
 */
package app.billing.google

import android.content.Context
import app.billing.google.BillingErrors as CommonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SubscriptionPurchaseQuery : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Although the result type is nullable, no path resumes with null: an empty purchase list is
     * reported through resumeWithError with code -1.
     */
    var resultContinuation: CancellableContinuation<Purchase?>? = null
    var billingClient: BillingClient? = null

    /**
     * The continuation is stored before startConnection(this) so that whichever callback runs
     * first can complete it. Each call replaces the client and continuation.
     */
    suspend fun querySubscriptionPurchases(context: Context): Purchase? = suspendCancellableCoroutine { k ->
        resultContinuation = k
        billingClient =
            BillingClient.newBuilder(context)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build(),
                )
                .setListener(this)
                .build()

        billingClient?.startConnection(this)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Not used for query
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Only SUBS purchases are queried. The connection is closed inside the callback before
            // the result is handed back.
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
            ) { _, purchases ->
                billingClient?.endConnection()
                // Only the first purchase in the list is returned.
                if (purchases.isNotEmpty()) {
                    resultContinuation?.let { k ->
                        if (k.isActive) k.resume(purchases[0])
                    }
                } else {
                    resultContinuation?.let { k ->
                        if (k.isActive) CommonUtils.resumeWithError(-1, null, 14, k)
                    }
                }
            }
        } else {
            // When setup fails, no query is made, and the setup response code reaches the caller.
            billingClient?.endConnection()
            resultContinuation?.let { k ->
                if (k.isActive) CommonUtils.resumeWithError(responseCode, null, 14, k)
            }
        }
    }

    /**
     * A dropped connection ends the client and, if the call is still waiting, resumes it with code
     * -1. The isActive check keeps a disconnect after a finished query from resuming a second
     * time.
     */
    override fun onBillingServiceDisconnected() {
        billingClient?.endConnection()
        resultContinuation?.let { k ->
            if (k.isActive) {
                CommonUtils.resumeWithError(-1, null, 14, k)
            }
        }
    }
}
