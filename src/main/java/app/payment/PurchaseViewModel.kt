package app.payment

import android.os.Bundle
import app.billing.BuyFrom
import app.billing.StoreType
import app.download4.ProfileStore
import app.download4.RestStorageFacade
import app.download4.SessionStore
import app.download4.cancelOrder
import app.download4.loadSbpBanks
import app.download4.SettingsRepository
import app.analytics.ScreenId
import app.model.Goods
import app.model.SbpBank
import cardpay.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import payment.screen.Destination
import payment.screen.LoadingEffect
import payment.screen.PaymentState

/**
 * The card-pay sheet's view model. The purchase steps (PaymentFlowCoroutine, PurchaseFlow,
 * cardPurchaseFlow, ...) set its screen state, push the states that back returns to onto
 * [selectedItems], open screens through [navigationFlow] and close the sheet through the base's
 * mutableEffects.
 */
class PurchaseViewModel(
    val contentRepository: RestStorageFacade,
    val policyRepository: SettingsRepository,
    val cardRepository: ProfileStore,
    private val packageRepository: SessionStore,
) : BaseViewModel() {

    val mutableState = MutableStateFlow<PaymentState>(LoadingEffect)

    /** The states that back goes back to, oldest first. */
    val selectedItems = ArrayList<PaymentState>()

    val navigationFlow = MutableSharedFlow<Destination>()

    val events: SharedFlow<Destination> = navigationFlow

    var buyFrom: BuyFrom = BuyFrom.NONE

    var order: Goods? = null

    /** The id of the payment that a bank app or 3-DS page is paying. */
    var pendingAction: String? = null

    /** The card payment that a 3-DS page is confirming (processPayment sets it, purchaseFlow2 pays it again). */
    var pendingPayment: CheckCardPaymentData? = null

    /** The method choice, shown again when a bank app comes back cancelled. */
    var paymentEffect: PaymentState? = null

    // Set by PaymentFlowCoroutine for the payment events: SberPay and Tinkoff Pay offered, the SBP
    // banks, and the card flag (card-only or saved cards).
    var sberPayEnabled = false
    var tinkoffPayEnabled = false
    var banks: List<String> = emptyList()
    var cardEnabled = false

    val showSbpBanks: Boolean get() = banks.isNotEmpty()

    /** Reads the sheet's arguments (set by CardPayActivity) and loads the payment form. */
    override fun create() {
        val args: Bundle = arguments ?: Bundle()
        @Suppress("DEPRECATION")
        val storeType = args.getParcelable<StoreType>("ARG_STORE_TYPE")!!
        buyFrom = (args.getSerializable("ARG_BUY_FROM") as? BuyFrom) ?: BuyFrom.NONE
        viewModelScope.launch {
            PaymentFlowCoroutine(
                args.getString("ARG_ACTION").orEmpty(), this@PurchaseViewModel, args.getInt("ARG_EK_ID", -1),
                buyFrom, storeType, args.getInt("ARG_PACKAGE_ID", -1)
            )()
        }
    }

    fun getPackageRepository(): SessionStore = packageRepository

    suspend fun loadSbpBanks(): List<SbpBank> = cardRepository.loadSbpBanks()

    fun analyticsSource(buyFrom: BuyFrom): ScreenId = analyticsScreen(buyFrom)

    /** The sheet was cancelled: the payment that a bank app or 3-DS page is paying is cancelled. */
    suspend fun onCancel() {
        pendingAction?.let { cardRepository.cancelOrder(it) }
    }
}

/** The screen a purchase was started from, as the payment events name it (by BuyFrom's ordinal). */
fun analyticsScreen(buyFrom: BuyFrom): ScreenId = when (buyFrom) {
    BuyFrom.SUBSCRIPTION -> app.analytics.SubscriptionScreen.SUBSCRIPTION
    BuyFrom.PAYWALL -> app.analytics.PaywallScreen.PAYWALL
    BuyFrom.PLAYER -> app.analytics.PlayerScreen.PLAYER
    BuyFrom.DOWNLOADS -> app.analytics.DownloadsScreen.DOWNLOADS
    BuyFrom.MULTI_PAYWALL -> app.analytics.MultiPaywallScreen.MULTI_PAYWALL
    BuyFrom.EK -> app.analytics.BravoRio.EK
    BuyFrom.CANCEL_PAYWALL -> app.analytics.CancelPaywall.instance
    BuyFrom.TV -> app.analytics.TvScreen.TV
    BuyFrom.NONE -> app.analytics.UnknownScreen.UNKNOWN
}
