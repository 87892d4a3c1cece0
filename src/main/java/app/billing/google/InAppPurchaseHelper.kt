/*
 * Runs one in-app purchase for productId: after setup it looks up that product's details, opens
 * the purchase screen on activity, and waits for the result in onPurchasesUpdated. Before
 * startConnection(this), the caller must set productId and resultContinuation and build
 * billingClient with this object as its PurchasesUpdatedListener, because the outcome arrives only
 * through that listener. Each exit path ends the connection, and the isActive guards complete the
 * continuation at most once, so an instance serves a single purchase.
 */
package app.billing.google

import app.model.PurchaseResult
import app.ui.util2.UiHelpers
import app.billing.google.BillingErrors as CommonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import tv.obteza.phone.service.billing.google.GoogleBillingActivity

class InAppPurchaseHelper(val activity: GoogleBillingActivity) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Empty by default. It must be set before the connection starts, since onBillingSetupFinished
     * uses it both in the query and to pick the matching details.
     */
    var productId: String = ""
    var resultContinuation: CancellableContinuation<PurchaseResult>? = null
    var billingClient: BillingClient? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        // The connection is closed before the branches, so success, an empty list and failure all
        // release the client.
        billingClient?.endConnection()
        // A null list is handled like a failed response: the raw responseCode goes to
        // resumeWithError, so codes such as user cancellation reach the caller unchanged.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            if (purchasesList.isNotEmpty()) {
                // Only the first purchase is reported. toPurchaseValue turns it into the
                // PurchaseResult type the continuation expects.
                val purchase = purchasesList[0]
                resultContinuation?.let { k ->
                    if (k.isActive) {
                        k.resume(purchase.toPurchaseValue())
                    }
                }
            } else {
                // An OK response with an empty list yields code -1 rather than the OK code.
                resultContinuation?.let { k ->
                    if (k.isActive) {
                        CommonUtils.resumeWithError(-1, null, 14, k)
                    }
                }
            }
        } else {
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

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            val products = UiHelpers.singletonListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)

            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
            ) { _, productDetailsList ->
                val productDetails = productDetailsList.first { it.productId == productId }
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
                val billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                // The purchase outcome comes later through onPurchasesUpdated, which closes the
                // connection and resumes the caller. This branch does not end the connection
                // itself.
                billingClient?.launchBillingFlow(activity, billingFlowParams)
            }
        } else {
            // When setup fails, no purchase screen is shown, and the setup response code goes
            // straight to the caller.
            billingClient?.endConnection()
            resultContinuation?.let { k ->
                if (k.isActive) {
                    CommonUtils.resumeWithError(responseCode, null, 14, k)
                }
            }
        }
    }
}
