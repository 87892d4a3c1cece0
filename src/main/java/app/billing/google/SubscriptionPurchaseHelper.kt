/*
 * Runs one subscription purchase for productId: after setup it looks up the SUBS product's
 * details, opens the purchase screen on activity with an offer token, and waits for the outcome in
 * onPurchasesUpdated. Before startConnection(this), the caller must set productId and
 * resultContinuation and build billingClient with this object as its PurchasesUpdatedListener,
 * since the result arrives only there. Every exit closes the connection, and the isActive guards
 * let the continuation be completed once, so an instance handles a single purchase.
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

class SubscriptionPurchaseHelper(val activity: GoogleBillingActivity) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Empty by default. It must be set before setup finishes, because it both filters the query
     * and selects the matching details.
     */
    var productId: String = ""
    var resultContinuation: CancellableContinuation<PurchaseResult>? = null
    var billingClient: BillingClient? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        // Ending the connection before the branches means every outcome of the flow releases the
        // client.
        billingClient?.endConnection()
        // A null list counts as failure, and the raw response code, for example a user
        // cancellation, is passed on unchanged.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            if (purchasesList.isNotEmpty()) {
                // Only the first purchase is reported, converted by toPurchaseValue into the
                // PurchaseResult the continuation expects.
                val purchase = purchasesList[0]
                resultContinuation?.let { k ->
                    if (k.isActive) {
                        k.resume(purchase.toPurchaseValue())
                    }
                }
            } else {
                // An OK response with no purchases is reported with code -1.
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
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)

            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
            ) { _, productDetailsList ->
                val productDetails = productDetailsList.first { it.productId == productId }
                // Use the first offer
                val offerDetails = productDetails.subscriptionOfferDetails?.get(0)
                // The offer token comes from the first entry of subscriptionOfferDetails. When
                // that list is null, an empty string is passed as the token.
                val productDetailsParamsList = mutableListOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails?.offerToken ?: "")
                        .build()
                )
                val billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                // The outcome arrives later in onPurchasesUpdated, which closes the connection and
                // resumes the caller. This path leaves the connection open until then.
                billingClient?.launchBillingFlow(activity, billingFlowParams)
            }
        } else {
            // When setup fails, the flow is never launched, and the setup code is reported
            // instead.
            billingClient?.endConnection()
            resultContinuation?.let { k ->
                if (k.isActive) {
                    CommonUtils.resumeWithError(responseCode, null, 14, k)
                }
            }
        }
    }
}
