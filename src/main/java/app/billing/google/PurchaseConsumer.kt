/*
 * Consumes one purchase token over a short-lived billing connection and returns the consumed token
 * to a suspended caller. The caller sets purchaseToken and resultContinuation, builds
 * billingClient, and starts the connection with this object as state listener.
 * onBillingSetupFinished sends the consume request, and its callback ends the connection and
 * resumes. A setup failure or a disconnect resumes with an error instead.
 */
package app.billing.google

import app.billing.google.BillingErrors as CommonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PurchaseConsumer : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * lateinit: reading it in onBillingSetupFinished before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseToken: String
    var resultContinuation: CancellableContinuation<String>? = null
    var billingClient: BillingClient? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Not used for consumption flow
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()

            // Both branches end the connection first. On success the caller is resumed with the
            // token the callback returns; any other code is passed to resumeWithError unchanged.
            billingClient?.consumeAsync(consumeParams) { result, token ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient?.endConnection()
                    resultContinuation?.let { k ->
                        if (k.isActive) {
                            k.resume(token)
                        }
                    }
                } else {
                    billingClient?.endConnection()
                    resultContinuation?.let { k ->
                        if (k.isActive) {
                            CommonUtils.resumeWithError(result.responseCode, null, 14, k)
                        }
                    }
                }
            }
        } else {
            // Setup failed, so no consume request is sent and the setup code is reported.
            billingClient?.endConnection()
            resultContinuation?.let { k ->
                if (k.isActive) {
                    CommonUtils.resumeWithError(responseCode, null, 14, k)
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        billingClient?.endConnection()
        resultContinuation?.let { k ->
            if (k.isActive) {
                CommonUtils.resumeWithError(-1, null, 14, k)
            }
        }
    }
}
