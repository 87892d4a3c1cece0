/*
 * Runs one purchase with a chosen payment method, from the analytics click through order creation
 * to navigating to the bank. First it logs a buy-click event chosen by payment method and by the
 * screen the purchase came from. Then it shows a loading state with cancel turned off and asks
 * cardRepository to create an order for either the goods id or the subscription package id. On an
 * exception or a blank payment URL it shows an error for two seconds and closes with an ERROR
 * status. Otherwise it stores the payment id in pendingAction and emits a navigation effect for
 * the method.
 */
package app.payment

import app.analytics.PaymentType
import app.analytics.CancelPaywall
import app.analytics.DownloadsScreen
import app.analytics.BravoRio
import analytics.PaymentEvents
import app.analytics.MultiPaywallScreen
import app.analytics.PaywallScreen
import app.analytics.PlayerScreen
import app.analytics.ScreenId
import app.analytics.SubscriptionScreen
import app.analytics.TvScreen
import app.analytics.UnknownScreen
import app.billing.BillingStatus
import app.billing.BuyFrom
import app.error.ApiException2
import app.model.Goods
import info.zalvirex.btv.R
import kotlinx.coroutines.delay
import payment.screen.Error
import payment.screen.LoadingEffect
import payment.screen.OpenBankPayScreen
import payment.screen.OpenSbpBankApp
import payment.screen.PaymentMethod
import cardpay.CancelableState
import cardpay.CloseScreen
import tracking.logSbpBuyClick
import app.util.ListBuilderUtil
import app.download4.createOrder

/**
 * Each instance holds one method and one goods item, and run is meant to be called once per
 * purchase attempt.
 */
internal class PurchaseFlow(
    private val method: PaymentMethod,
    private val viewModel: PurchaseViewModel,
    private val goods: Goods
) {

    suspend fun run() {
        val buyFrom: BuyFrom = viewModel.buyFrom
        val loadingEffect = LoadingEffect
        val cancelState = CancelableState(false)

        when (method) {
            PaymentMethod.SBERPAY -> {
                // The source screen is matched by BuyFrom ordinal, so reordering BuyFrom's
                // constants changes which event is logged. For example, ordinal 2 logs the paywall
                // event with PaywallScreen.PAYWALL. Ordinal 0 and any value above 8 give a null
                // name, and no event is logged.
                val pair: Pair<String?, ScreenId> = when (buyFrom.ordinal) {
                    1 -> Pair("\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", SubscriptionScreen.SUBSCRIPTION)
                    2 -> Pair("\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", PaywallScreen.PAYWALL)
                    3 -> Pair("\u041f\u043b\u0435\u0435\u0440_\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", PlayerScreen.PLAYER)
                    4 -> Pair("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0438_\u041f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", DownloadsScreen.DOWNLOADS)
                    5 -> Pair("\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0430\u0440\u0443\u0441\u0435\u043b\u044c_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", MultiPaywallScreen.MULTI_PAYWALL)
                    6 -> Pair("\u0415\u043a_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", BravoRio.EK)
                    7 -> Pair("\u041f\u044d\u0439\u0432\u043e\u043b_\u041e\u0442\u043c\u0435\u043d\u044b_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", CancelPaywall.instance)
                    8 -> Pair("\u0422\u0432_\u041a\u0443\u043f\u0438\u0442\u044c_Sberpay", TvScreen.TV)
                    else -> Pair(null, UnknownScreen.UNKNOWN)
                }
                val eventName = pair.first
                if (eventName != null) {
                    PaymentEvents.logBuyClick(
                        eventName,
                        pair.second,
                        goods,
                        PaymentType.SBERPAY,
                        viewModel.sberPayEnabled,
                        viewModel.tinkoffPayEnabled,
                        viewModel.banks,
                        viewModel.cardEnabled,
                        null
                    )
                }
            }
            // NSPK hands buyFrom itself to logSbpBuyClick instead of mapping it here.
            PaymentMethod.NSPK -> logSbpBuyClick(
                buyFrom,
                goods,
                viewModel.sberPayEnabled,
                viewModel.tinkoffPayEnabled,
                viewModel.banks,
                viewModel.cardEnabled,
                null
            )
            PaymentMethod.TINKOFFPAY -> {
                // This mirrors the table above with the other bank-pay event names and
                // PaymentType.TINKOFFPAY, so the two tables must be changed together.
                val pair: Pair<String?, ScreenId> = when (buyFrom.ordinal) {
                    1 -> Pair("\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", SubscriptionScreen.SUBSCRIPTION)
                    2 -> Pair("\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", PaywallScreen.PAYWALL)
                    3 -> Pair("\u041f\u043b\u0435\u0435\u0440_\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", PlayerScreen.PLAYER)
                    4 -> Pair("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0438_\u041f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", DownloadsScreen.DOWNLOADS)
                    5 -> Pair("\u041f\u044d\u0439\u0432\u043e\u043b_\u041a\u0430\u0440\u0443\u0441\u0435\u043b\u044c_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", MultiPaywallScreen.MULTI_PAYWALL)
                    6 -> Pair("\u0415\u043a_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", BravoRio.EK)
                    7 -> Pair("\u041f\u044d\u0439\u0432\u043e\u043b_\u041e\u0442\u043c\u0435\u043d\u044b_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", CancelPaywall.instance)
                    8 -> Pair("\u0422\u0432_\u041a\u0443\u043f\u0438\u0442\u044c_Tinkoff_Pay", TvScreen.TV)
                    else -> Pair(null, UnknownScreen.UNKNOWN)
                }
                val eventName = pair.first
                if (eventName != null) {
                    PaymentEvents.logBuyClick(
                        eventName,
                        pair.second,
                        goods,
                        PaymentType.TINKOFFPAY,
                        viewModel.sberPayEnabled,
                        viewModel.tinkoffPayEnabled,
                        viewModel.banks,
                        viewModel.cardEnabled,
                        null
                    )
                }
            }
        }

        // Loading is shown and cancelling is turned off before the network call, so the user
        // cannot leave while the order is being created.
        viewModel.mutableState.value = loadingEffect
        viewModel.mutableEffects.emit(cancelState)

        // Single titles are ordered by goods id, subscriptions by subscription id.
        val goodsId = if (goods.goodType == "SALE" || goods.goodType == "RENT") goods.id else null
        val subscriptionId = if (goods.goodType == "SUBSCRIPTION") goods.packageId else null

        // Every Throwable from createOrder is caught. The original throwable is passed to
        // CloseScreen, so callers get the real cause.
        val result = try {
            viewModel.cardRepository.createOrder(
                subscriptionId,
                goodsId,
                method.paymentType,
                method.paymentSystem,
                method.code
            )
        } catch (throwable: Throwable) {
            val errorMessage = ListBuilderUtil.getString(R.string.error_buy, "getString(...)")
            viewModel.mutableState.value = Error(errorMessage)
            // Keep the error visible before the screen is closed.
            delay(2000L)
            viewModel.mutableEffects.emit(
                CloseScreen(
                    BillingStatus.ERROR,
                    throwable
                )
            )
            return
        }

        // A blank URL leaves nowhere to send the user. It is treated as a failure with
        // ApiException2(-1), because no exception was thrown to pass on.
        if (result.url.isBlank()) {
            val errorMessage = ListBuilderUtil.getString(R.string.error_buy, "getString(...)")
            viewModel.mutableState.value = Error(errorMessage)
            delay(2000L)
            viewModel.mutableEffects.emit(
                CloseScreen(
                    BillingStatus.ERROR,
                    ApiException2(-1)
                )
            )
            return
        }

        // The payment id is stored before the navigation effect is emitted, so it is already set
        // when the bank screen or app opens.
        viewModel.pendingAction = result.paymentId
        when (method) {
            // NSPK opens an external bank app through OpenSbpBankApp, with null as the second
            // argument. The other two methods open the in-app bank-pay screen and carry the method
            // with them.
            PaymentMethod.NSPK -> viewModel.navigationFlow.emit(OpenSbpBankApp(result.url, null))
            PaymentMethod.SBERPAY, PaymentMethod.TINKOFFPAY ->
                viewModel.navigationFlow.emit(OpenBankPayScreen(result.url, method))
        }
    }
}
