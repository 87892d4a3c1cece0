package billing

import app.base.ScopedViewModel
import app.billing.BillingStatus
import app.billing.google.SubscriptionDetailsQuery
import app.billing.google.SubscriptionPurchaseHelper
import app.download4.ProfileStore
import app.download4.SessionStore
import app.model.PurchaseResult
import app.screen.CloseScreen
import app.screen.ScreenState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.obteza.phone.service.billing.google.GoogleBillingActivity

/**
 * The Google Play purchase screen's model: orders at the backend, buys in Play, confirms the token.
 */
class BillingViewModel(val profileStore: ProfileStore, val sessionStore: SessionStore) : ScopedViewModel() {

    val stateFlow = MutableSharedFlow<ScreenState>(replay = 1)
    val events: SharedFlow<ScreenState> get() = stateFlow

    suspend fun buyUserPackage(userPackageId: Int, activity: GoogleBillingActivity) =
        PurchaseFlowCoroutine(userPackageId, this, activity).result()

    /** Titles have no Play product here; the screen closes unbought. */
    suspend fun buyUserEk(ekId: Int, activity: GoogleBillingActivity) =
        stateFlow.emit(CloseScreen(BillingStatus.ERROR, IllegalStateException("No Play product for title $ekId")))

    /** Checks that Play sells the product. */
    suspend fun prepareBilling(activity: GoogleBillingActivity, productId: String) {
        SubscriptionDetailsQuery().querySubscriptionDetails(activity, productId)
    }

    /** Runs Play's purchase flow for the product and waits for its outcome. */
    suspend fun awaitPurchase(activity: GoogleBillingActivity, productId: String): PurchaseResult =
        suspendCancellableCoroutine { k ->
            val helper = SubscriptionPurchaseHelper(activity)
            helper.productId = productId
            helper.resultContinuation = k
            helper.billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(helper)
                .build()
            helper.billingClient?.startConnection(helper)
        }

    /** Hands the Play purchase token of the order to the backend. */
    suspend fun confirmPurchase(purchase: PurchaseResult, orderId: String, tariffId: Int, ekId: Int?, offerId: String) {
        profileStore.api.paymentService.androidPay(purchase.token, offerId, orderId, null, null, null, null, "$tariffId")
    }

    /** Tells the backend why the order failed. */
    suspend fun reportError(orderId: String, error: Throwable) {
        if (orderId.isNotEmpty()) runCatching { profileStore.api.paymentService.errorPay(orderId, -1, error.message) }
    }
}
