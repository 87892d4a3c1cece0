/*
 * Runs a card purchase from the entered card details: it logs an analytics event for the screen
 * the purchase began on, shows a loading state, builds a payment cryptogram on the IO dispatcher,
 * and then creates the payment with it. Success ends the flow there. A failure in either step
 * shows a card-data error for two seconds and then returns the screen to the AddCard state with
 * the same inputs.
 */
package app.payment

import app.analytics.CancelPaywall
import app.analytics.DownloadsScreen
import app.analytics.BravoRio
import app.analytics.MultiPaywallScreen
import app.analytics.PaymentOptionsParams
import app.analytics.PaywallScreen
import app.analytics.PlayerScreen
import app.analytics.SubscriptionScreen
import app.analytics.TvScreen
import app.analytics.UnknownScreen
import app.billing.StoreType
import analytics.PaymentEvents
import app.analytics.core.logEvent
import app.model.Goods
import cardpay.CancelableState
import app.util.ListBuilderUtil
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import payment.screen.AddCard
import payment.screen.Error
import payment.screen.LoadingEffect

suspend fun cardPurchaseFlow(
    viewModel: PurchaseViewModel,
    goods: Goods,
    storeType: StoreType,
    cardNumber: String,
    cardExpiry: String,
    cvv: String,
    merchantId: String,
    tmxSessionId: String,
    allowedAuthMethods: List<String>,
    goodsId: String,
) {
    val buyFrom = viewModel.buyFrom
    val sberPayEnabled = viewModel.sberPayEnabled
    val tinkoffPayEnabled = viewModel.tinkoffPayEnabled
    val banks = viewModel.banks
    val cardEnabled = viewModel.cardEnabled

    // Analytics event name and source screen for the card purchase; unknown sources are not logged
    val (eventName, openFrom) = when (buyFrom.ordinal) {
        // The match is on the ordinal position of buyFrom, so reordering that enum's constants
        // changes which event is logged; ordinal 0 and anything above 8 reach the else branch, and
        // ordinal 3, for example, logs with PlayerScreen.PLAYER.
        1 -> "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to SubscriptionScreen.SUBSCRIPTION
        2 -> "\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to PaywallScreen.PAYWALL
        3 -> "\u041f\u043b\u0435\u0435\u0440_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to PlayerScreen.PLAYER
        4 -> "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0438_\u041f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to DownloadsScreen.DOWNLOADS
        5 -> "\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0430\u0440\u0443\u0441\u0435\u043b\u044c_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to MultiPaywallScreen.MULTI_PAYWALL
        6 -> "\u0415\u043a_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to BravoRio.EK
        7 -> "\u041f\u044d\u0439\u0432\u043e\u043b_\u041e\u0442\u043c\u0435\u043d\u044b_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to CancelPaywall.instance
        8 -> "\u0422\u0432_\u041a\u0430\u0440\u0442\u0430_\u041a\u0443\u043f\u0438\u0442\u044c" to TvScreen.TV
        else -> null to UnknownScreen.UNKNOWN
    }
    if (eventName != null) {
        PaymentEvents.logEvent(
            eventName,
            params = PaymentOptionsParams(goods, openFrom, sberPayEnabled, tinkoffPayEnabled, cardEnabled, banks, null)
        )
    }
    // LoadingEffect goes to the state flow before any IO work, so progress shows while the
    // cryptogram and the payment are made.
    viewModel.mutableState.emit(LoadingEffect)
    try {
        val (cryptogram, isDebug) = withContext(Dispatchers.IO) {
            buildCryptogram(storeType, cardNumber, goods, merchantId, viewModel, cardExpiry, cvv)
        }
        // CancelableState(false) is emitted only after the cryptogram exists and before the
        // payment is created.
        viewModel.mutableEffects.emit(CancelableState(false))
        withContext(Dispatchers.IO) {
            PaymentCreator(
                goods,
                cryptogram,
                null,
                viewModel,
                storeType,
                isDebug
            ).create()
        }
        // Returning here skips the error display, the delay and the AddCard reset below.
        return
    } catch (e: Throwable) {
        // Any Throwable from either IO block lands here with the same card-data message, including
        // the !! assertions and the unsupported store type in buildCryptogram.
        val errorMessage = ListBuilderUtil.getString(R.string.error_card_data, "getString(...)")
        viewModel.mutableState.emit(Error(errorMessage))
    }
    // The pause keeps the error on screen before it is replaced.
    delay(2000L)
    // The original arguments, including card number, expiry and CVV, go back into the AddCard
    // state.
    viewModel.mutableState.emit(AddCard(
        goods,
        storeType,
        tmxSessionId,
        allowedAuthMethods,
        goodsId,
        cardNumber,
        cvv,
        merchantId,
        cardExpiry))
}
