/*
 * Looks up the details of one subscription product by id and returns them from a suspending call.
 * querySubscriptionDetails stores the continuation and id, builds its own client with this object
 * as listener, and starts the connection. onBillingSetupFinished then queries the SUBS product.
 * Its callback, a failed setup or a disconnect closes the connection and finishes the suspended
 * call, so the caller needs nothing beyond calling the suspend function.
 */
package app.billing.google

import android.content.Context
import app.ui.util2.UiHelpers
import app.billing.google.BillingErrors as CommonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SubscriptionDetailsQuery : PurchasesUpdatedListener, BillingClientStateListener {

    var resultContinuation: CancellableContinuation<ProductDetails>? = null
    lateinit var productId: String
    var billingClient: BillingClient? = null

    /**
     * Suspends until one of the listener callbacks resumes the continuation. The fields are
     * assigned before startConnection so the callbacks can read them, and each call overwrites
     * them, so an instance serves one lookup at a time.
     */
    suspend fun querySubscriptionDetails(
        context: Context,
        productId: String,
    ): ProductDetails = suspendCancellableCoroutine { k ->
        resultContinuation = k
        this.productId = productId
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
            val products = UiHelpers.singletonListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)

            // The connection is ended inside the callback, before the result is examined.
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
            ) { _, productDetailsList ->
                billingClient?.endConnection()
                // find returns null when no entry has the requested id, which sends the caller an
                // error with code -1 instead of throwing.
                val details = productDetailsList.find { it.productId == productId }
                if (details != null) {
                    resultContinuation?.let { k ->
                        if (k.isActive) k.resume(details)
                    }
                } else {
                    resultContinuation?.let { k ->
                        if (k.isActive) CommonUtils.resumeWithError(-1, null, 14, k)
                    }
                }
            }
        } else {
            // When setup fails, no query is made, and the setup response code is passed to
            // resumeWithError.
            billingClient?.endConnection()
            resultContinuation?.let { k ->
                if (k.isActive) CommonUtils.resumeWithError(responseCode, null, 14, k)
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
