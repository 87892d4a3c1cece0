/*
 * Fetches in-app product details over a short-lived billing connection and hands the first entry
 * back to a suspended caller. The caller must store its continuation in resultContinuation, build
 * billingClient, and start the connection with this object as state listener.
 * onBillingSetupFinished runs the query, and its callback, a failed setup or
 * onBillingServiceDisconnected ends the connection and completes the continuation.
 */
package app.billing.google

import app.ui.util2.UiHelpers
import app.billing.google.BillingErrors as CommonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InAppDetailsQuery : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Every path checks isActive before completing this, so it is resumed at most once. A
     * disconnect that arrives after a result therefore does not resume it a second time, which
     * would throw.
     */
    var resultContinuation: CancellableContinuation<ProductDetails>? = null
    var billingClient: BillingClient? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Not used for query
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            val products = UiHelpers.singletonListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)

            // The connection is closed inside the callback before resuming, so the client is used
            // for this one query only.
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
            ) { _, productDetailsList ->
                billingClient?.endConnection()
                // Only the first entry of the list is returned. An empty list becomes an error
                // passed to resumeWithError with code -1.
                if (productDetailsList.isNotEmpty()) {
                    resultContinuation?.let { k ->
                        if (k.isActive) k.resume(productDetailsList[0])
                    }
                } else {
                    resultContinuation?.let { k ->
                        if (k.isActive) CommonUtils.resumeWithError(-1, null, 14, k)
                    }
                }
            }
        } else {
            // When setup fails, the billing response code itself goes to resumeWithError, unlike
            // the -1 used for an empty result.
            billingClient?.endConnection()
            resultContinuation?.let { k ->
                if (k.isActive) CommonUtils.resumeWithError(responseCode, null, 14, k)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // If the service drops while the caller is still waiting, it gets code -1. If the result
        // was already delivered, the isActive check leaves it alone.
        billingClient?.endConnection()
        resultContinuation?.let { k ->
            if (k.isActive) {
                CommonUtils.resumeWithError(-1, null, 14, k)
            }
        }
    }
}
