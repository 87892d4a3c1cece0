/*
 * Builds the opening state of the payment screen for one purchase, choosing between an entry
 * loaded by paymentId and a package loaded by productId according to the action string. Both
 * branches run the same steps: load the goods and saved cards, store the goods as the interactor's
 * order, read payment settings, decide which methods to offer, write those flags onto the
 * interactor, log an analytics event, then emit either a selection state or an add-card state. The
 * interactor is shared state, and its order, flags, bank names and paymentEffect are overwritten
 * on every run. Any throwable inside a branch becomes a CloseScreen effect with ERROR status. An
 * action matching neither string does nothing after the entry hook.
 */
package app.payment

import analytics.PaymentEvents
import apps.isSberPayAvailable
import apps.isTinkoffPayAvailable
import app.billing.BillingStatus
import app.download4.getCards
import app.billing.BuyFrom
import app.billing.StoreType
import app.errors.NotFoundException
import hooks.EntryHook
import reporting.reportNoSavedCards
import payment.screen.AddCard
import payment.screen.SelectCard
import cardpay.CloseScreen
import app.analytics.core.logEvent
import offers.Offers

/**
 * Holds one purchase request, and each invoke call reruns the whole flow against the same
 * interactor.
 */
class PaymentFlowCoroutine(
    private val action: String,
    private val interactor: PurchaseViewModel,
    private val paymentId: Int,
    private val resultHandler: BuyFrom,
    private val router: StoreType,
    private val productId: Int
) {

    /**
     * Suspends on repository loads and on emits to the interactor's mutableState and
     * mutableEffects, and EntryHook.onEnter runs first for every action, including unrecognised
     * ones.
     */
    suspend operator fun invoke() {
        EntryHook.onEnter()

        if (action == "ACTION_BUY_EK") {
            try {
                // An entry missing locally is fetched once and then loaded again
                val ekInfo = try {
                    interactor.contentRepository.loadPage(paymentId)
                } catch (notFound: NotFoundException) {
                    // A NotFoundException from the second loadPage is not caught here, so it
                    // reaches the outer catch and closes the screen.
                    interactor.contentRepository.fetchAndStore(paymentId)
                    interactor.contentRepository.loadPage(paymentId)
                }

                // Cards are loaded up front, but an empty list alone does not prevent selection
                // when another payment method is available.
                val cards = interactor.cardRepository.getCards("pay")
                val paymentGoods = ekInfo.goods
                interactor.order = paymentGoods
                val texts = Offers.findOfferForType(paymentGoods)?.texts ?: emptyList()
                val offer = Offers.findOfferForType(paymentGoods)

                val settings = interactor.policyRepository.loadSettings()
                // With SBP disabled the list starts empty, and the mutable copy lets the SberPay
                // and Tinkoff Pay checks below remove entries.
                val sbpBanks = (if (settings.isSbpEnabled) interactor.loadSbpBanks() else emptyList()).toMutableList()

                // SberPay and Tinkoff Pay take the place of their banks in the SBP list
                val sberPayAvailable = settings.isSberPayEnabled && isSberPayAvailable()
                if (sberPayAvailable) {
                    // Only the first bank with this package name is removed.
                    sbpBanks.firstOrNull { it.packageName == "ru.sberbankmobile" }?.let { sbpBanks.remove(it) }
                }
                val tinkoffPayAvailable = settings.isTinkoffPayEnabled && isTinkoffPayAvailable()
                if (tinkoffPayAvailable) {
                    sbpBanks.firstOrNull { it.packageName == "com.idamob.tinkoff.android" }?.let { sbpBanks.remove(it) }
                }

                // SBP is offered only if banks remain after the removals; for example, a list
                // holding only the Sber bank with SberPay available ends with zero banks, so
                // sbpAvailable is false.
                val sbpAvailable = settings.isSbpEnabled && sbpBanks.isNotEmpty()
                // The fallback method is offered only when SberPay, Tinkoff Pay and SBP are all
                // unavailable, so it never appears beside them.
                val fallbackAvailable = settings.isFallbackPaymentEnabled &&
                    !sberPayAvailable && !tinkoffPayAvailable && !sbpAvailable
                val cardOnly = !sberPayAvailable && !tinkoffPayAvailable && !sbpAvailable && !fallbackAvailable
                // Selection is skipped only when card is the sole method and no card is saved; for
                // example, all settings off with zero cards gives cardOnly true and showSelection
                // false, so AddCard is emitted.
                val showSelection = !cardOnly || cards.isNotEmpty()

                interactor.sberPayEnabled = sberPayAvailable
                interactor.tinkoffPayEnabled = tinkoffPayAvailable
                interactor.banks = sbpBanks.map { it.bankName }
                // cardEnabled is false only when some other method exists and no card is saved.
                interactor.cardEnabled = cardOnly || cards.isNotEmpty()

                // Runs after the interactor fields are set, because its parameters are read back
                // from them.
                PaymentEvents.logEvent(
                    "Форма_оплаты_открыта",
                    params = PaymentEvents.formOpened(
                        paymentGoods,
                        interactor.analyticsSource(resultHandler),
                        interactor.sberPayEnabled,
                        interactor.tinkoffPayEnabled,
                        interactor.banks,
                        interactor.cardEnabled
                    )
                )

                if (showSelection) {
                    val effect = SelectCard(
                        paymentGoods, router, ekInfo.title, texts, cards, offer?.payText ?: "",
                        sberPayAvailable, sbpAvailable, fallbackAvailable, tinkoffPayAvailable, cardOnly, sbpBanks
                    )
                    // paymentEffect is stored before the emit, so code reacting to the state can
                    // already read it from the interactor.
                    interactor.paymentEffect = effect
                    interactor.mutableState.emit(effect)
                } else {
                    reportNoSavedCards(
                        resultHandler, paymentGoods, interactor.sberPayEnabled, interactor.tinkoffPayEnabled,
                        interactor.banks, interactor.cardEnabled
                    )
                    interactor.mutableState.emit(AddCard(paymentGoods, router, ekInfo.title, texts, offer?.payText ?: ""))
                }
            } catch (e: Throwable) {
                // The caught throwable is passed along with the ERROR status.
                interactor.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
            }
        } else if (action == "ACTION_BUY_PACKAGE") {
            try {
                // Unlike the entry branch, a missing package gets no fetch-and-retry, and any
                // failure goes straight to the catch below.
                val packageInfo = interactor.getPackageRepository().loadPage(productId)

                val cards = interactor.cardRepository.getCards("pay")
                val paymentGoods = packageInfo.goods
                interactor.order = paymentGoods
                val texts = Offers.findOfferForType(paymentGoods)?.texts ?: emptyList()
                val offer = Offers.findOfferForType(paymentGoods)

                val settings = interactor.policyRepository.loadSettings()
                val sbpBanks = (if (settings.isSbpEnabled) interactor.loadSbpBanks() else emptyList()).toMutableList()

                // SberPay and Tinkoff Pay take the place of their banks in the SBP list
                val sberPayAvailable = settings.isSberPayEnabled && isSberPayAvailable()
                if (sberPayAvailable) {
                    sbpBanks.firstOrNull { it.packageName == "ru.sberbankmobile" }?.let { sbpBanks.remove(it) }
                }
                val tinkoffPayAvailable = settings.isTinkoffPayEnabled && isTinkoffPayAvailable()
                if (tinkoffPayAvailable) {
                    sbpBanks.firstOrNull { it.packageName == "com.idamob.tinkoff.android" }?.let { sbpBanks.remove(it) }
                }

                val sbpAvailable = settings.isSbpEnabled && sbpBanks.isNotEmpty()
                val fallbackAvailable = settings.isFallbackPaymentEnabled &&
                    !sberPayAvailable && !tinkoffPayAvailable && !sbpAvailable
                val cardOnly = !sberPayAvailable && !tinkoffPayAvailable && !sbpAvailable && !fallbackAvailable
                val showSelection = !cardOnly || cards.isNotEmpty()

                interactor.sberPayEnabled = sberPayAvailable
                interactor.tinkoffPayEnabled = tinkoffPayAvailable
                interactor.banks = sbpBanks.map { it.bankName }
                interactor.cardEnabled = cardOnly || cards.isNotEmpty()

                PaymentEvents.logEvent(
                    "Форма_оплаты_открыта",
                    params = PaymentEvents.formOpened(
                        paymentGoods,
                        interactor.analyticsSource(resultHandler),
                        interactor.sberPayEnabled,
                        interactor.tinkoffPayEnabled,
                        interactor.banks,
                        interactor.cardEnabled
                    )
                )

                if (showSelection) {
                    // The decision is the same as in the entry branch, but the title shown comes
                    // from packageInfo.name.
                    val effect = SelectCard(
                        paymentGoods, router, packageInfo.name, texts, cards, offer?.payText ?: "",
                        sberPayAvailable, sbpAvailable, fallbackAvailable, tinkoffPayAvailable, cardOnly, sbpBanks
                    )
                    interactor.paymentEffect = effect
                    interactor.mutableState.emit(effect)
                } else {
                    reportNoSavedCards(
                        resultHandler, paymentGoods, interactor.sberPayEnabled, interactor.tinkoffPayEnabled,
                        interactor.banks, interactor.cardEnabled
                    )
                    interactor.mutableState.emit(AddCard(paymentGoods, router, packageInfo.name, texts, offer?.payText ?: ""))
                }
            } catch (e: Throwable) {
                // Failures in the package branch close the screen with ERROR status.
                interactor.mutableEffects.emit(CloseScreen(BillingStatus.ERROR))
            }
        }
    }
}
