/*
 * Turns header events into view model actions. A buy click logs an event and emits
 * ShowSubscribePackage. A skip click resets the intro state and refreshes the package. Auth emits
 * OpenAuth, and a promo code click delegates to the view model. Errors from buy and skip are
 * caught and logged, while errors from auth and promo code reach the caller.
 */
package app.promo

import app.analytics.OpenSourceCoroutine
import app.analytics.ScreenEventOne
import app.analytics.SubscriptionPriceParams
import app.state.IntroState
import app.analytics.core.EventLogger
import app.subscribe.ui.AuthButtonClicked
import app.subscribe.ui.BuyButtonClicked
import app.subscribe.ui.OpenAuth
import app.subscribe.ui.PackageEvent
import app.subscribe.ui.PromoCodeClicked
import app.subscribe.ui.ShowSubscribePackage
import app.subscribe.ui.SkipClicked
import app.store.storeTypeFor
import offers.Offers as SubscriptionUi
import io.sentry.android.core.SentryLogcatAdapter

class PackageHeaderClickHandler(private val viewModel: PromoViewModel) {
    suspend fun handle(event: PackageEvent) {
        when (event) {
            is BuyButtonClicked -> {
                try {
                    // The purchase flow opens only for goods that are not bought yet
                    if (event.packageInfo.goods.status == "not_purchased") {
                        EventLogger.logEvent(ScreenEventOne, "Пэйвол_Купить_Нажал", null, OpenSourceCoroutine(event.packageInfo.goods, null))
                        // The offer lookup can give null, and storeTypeFor then gets a null store
                        // name; the effect carries the package id, that store type and buyFrom.
                        val offer = SubscriptionUi.findOfferForType(event.packageInfo.goods)
                        val storeType = storeTypeFor(offer?.storeName)
                        viewModel.mutableEffects.emit(ShowSubscribePackage(event.packageInfo.id, storeType, viewModel.buyFrom))
                    }
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "packageHeaderSubscribeButtonClickedFlow: error", e)
                }
            }
            is SkipClicked -> {
                try {
                    // The state is reset to START before logging and refreshing, so a failure in
                    // those later steps still leaves it reset.
                    viewModel.introRepository.setState(IntroState.START)
                    val offer = SubscriptionUi.findOfferForType(event.packageInfo.goods)
                    // warumota is the matched offer's price, or null when no offer matches the
                    // goods.
                    val warumota = offer?.price
                    EventLogger.logEvent(ScreenEventOne, "Пэйвол_Пропустить_Нажал", null, SubscriptionPriceParams(event.packageInfo.name, warumota, null))
                    viewModel.refreshPackage()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "packageHeaderSkipButtonClickedFlow: error", e)
                }
            }
            AuthButtonClicked -> {
                EventLogger.logEvent(ScreenEventOne, "Пэйвол_Авторизация_Нажал")
                viewModel.mutableEffects.emit(OpenAuth)
            }
            PromoCodeClicked -> viewModel.checkOkkoPromoCode()
        }
    }
}
