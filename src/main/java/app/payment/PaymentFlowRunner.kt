package app.payment

import androidx.lifecycle.viewModelScope
import app.billing.BillingStatus
import app.download4.CreateOrderCall
import app.bootstrap.BaseApplication
import app.error.ApiException2
import app.model.BankPayPaymentData
import app.model.Goods
import app.model.SbpBank
import app.util.ListBuilderUtil
import tracking.logSbpBuyClick
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cardpay.CancelableState
import cardpay.CloseScreen
import payment.screen.Error
import payment.screen.LoadingEffect
import payment.screen.PaymentMethod

/**
 * Creates the SBP payment order, then opens the payment URL, rewritten to the
 * partner bank's scheme when a bank is selected.
 *
 * @param viewModel central payment ViewModel
 * @param order     the content item being purchased
 * @param partner   the selected SBP bank, or `null` to keep the payment URL unchanged
 */
class PaymentFlowRunner(
    private val viewModel: PurchaseViewModel,
    private val order: Goods,
    private val partner: SbpBank?
) {
    /**
     * Executes the SBP purchase sequence:
     * 1. Calls [logSbpBuyClick] and shows the loading state.
     * 2. Fetches the payment URL from the server.
     * 3. Opens the payment URL, or closes the screen with an error when it is blank.
     *
     * An exception while creating the order is converted to a [CloseScreen] event.
     */
    suspend fun start() {
        logSbpBuyClick(
            viewModel.buyFrom, order, viewModel.sberPayEnabled, viewModel.tinkoffPayEnabled,
            viewModel.banks, viewModel.cardEnabled, partner
        )
        // The loading state is set and cancellation is turned off before the order request starts.
        viewModel.mutableState.value = LoadingEffect
        viewModel.mutableEffects.emit(CancelableState(false))
        val payData: BankPayPaymentData = try {
            var purchaseId: Int? = null
            var productId: Int? = null
            // SALE and RENT pass ekId, SUBSCRIPTION passes packageId, and other types pass
            // neither.
            if (order.goodType == "SALE") {
                productId = order.id
            } else if (order.goodType == "SUBSCRIPTION") {
                purchaseId = order.packageId
            }else if (order.goodType == "RENT") {
                productId = order.id
            }
            // The request runs on the IO dispatcher with the fixed SBP purchase type, device type
            // and URL.
            withContext(
                Dispatchers.IO,
                CreateOrderCall(
                    repository = viewModel.cardRepository,
                    subscriptionPackageId = purchaseId,
                    effectProductId = productId,
                    purchaseType = PaymentMethod.NSPK.paymentType,
                    deviceType = PaymentMethod.NSPK.paymentSystem,
                    url = PaymentMethod.NSPK.code,
                    effectType = null
                )
            )
        } catch (e: Throwable) {
            val tag = BaseApplication.TAG
            // Any failure shows the purchase error, keeps it on screen for 2 seconds, then closes
            // the screen with the original exception attached.
            viewModel.mutableState.value = Error((ListBuilderUtil.getString(R.string.error_buy, "getString(...)")))
            delay(2000L)
            viewModel.mutableEffects.emit(
                CloseScreen(
                    status = BillingStatus.ERROR,
                    error = e
                )
            )
            return
        }

        // A blank URL counts as a failed order and is reported as ApiException(-1) after the same
        // 2-second error display.
        if (payData.url.isBlank()) {
            val tag = BaseApplication.TAG
            viewModel.mutableState.value = Error(
                (ListBuilderUtil.getString(R.string.error_buy, "getString(...)")))
            delay(2000L)
            viewModel.mutableEffects.emit(
                CloseScreen(
                    status = BillingStatus.ERROR,
                    error = ApiException2(-1)
                )
            )

        }else {
            var url = payData.url
            // This is stored before the link is opened, so it is already set when a result comes
            // back.
            viewModel.pendingAction = payData.paymentId

            if (partner != null) {
                // Turns the https payment link into a deep link of the bank's app
                val parts = url.replaceFirst("https", partner.schema)
                if (parts != null) {
                    url = parts
                }
            }
            // Emitted in its own coroutine, so start() returns without waiting for delivery.
            viewModel.viewModelScope.launch { PartnerEventSender(viewModel, url, partner).send() }
        }
    }
}
