/*
 * Dispatches menu events. An item click turns its enum name into a MenuType. Most types build an
 * Intent with a fixed action and hand it to menuHelper's intentCallback, some after logging an
 * analytics event. Support and share run helper blocks in the lifecycle scope of an owner found
 * from the click's context. Subscriptions start a profile refresh in GlobalScope while opening
 * their screen. A refresh event re-checks menu state in viewModelScope, and a logout event awaits
 * logout directly.
 */
package app.menu

import android.content.Intent
import tv.obteza.phone.presentation.back.BackActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.AnalyticsTracker4
import app.analytics.AuthScreenEvents
import app.analytics.SaleStartLambda
import app.menu2.MenuType
import app.menu2.ProfileRefreshBlock
import app.menu2.ShareProfileScope
import app.menu2.SupportEmailLauncher
import app.analytics.core.EventLogger
import items.Favorite
import items.History
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import menu.state.ItemClickedEvent
import menu.state.LogoutEvent
import menu.state.MenuEventSink
import menu.state.RefreshEvent
import tv.obteza.phone.presentation.menu.MenuActivity
import tv.obteza.phone.presentation.recommendation.RecommendationActivity

suspend fun ProfileViewModel.handleMenuClick(event: MenuEventSink) {
    when (event) {
        is ItemClickedEvent -> {
            val context = event.context
            // The helper is read once, so every branch and every launched coroutine uses the same
            // instance.
            val helper = menuHelper

            // valueOf is case-sensitive and throws IllegalArgumentException for a name that
            // matches no constant. Each constant needs its own branch here to open anything.
            when (MenuType.valueOf(event.menuTypeName)) {
                MenuType.LOGIN -> {
                    // The analytics event is logged even when intentCallback is null and nothing
                    // opens.
                    AuthScreenEvents.instance.logAuthScreenOpened("из меню")
                    // A null intentCallback makes this and every other intent branch a silent
                    // no-op.
                    helper.intentCallback?.invoke(MenuContextHelpers.authIntent(context))
                }
                MenuType.HISTORY -> {
                    EventLogger.logEvent(AnalyticsTracker2.instance, "История_Экран_Открыл")
                    helper.intentCallback?.invoke(collectionIntent(context, History))
                }
                // Unlike history, favorites opens without logging an analytics event.
                MenuType.FAVORITES -> helper.intentCallback?.invoke(
                    collectionIntent(context, Favorite)
                )
                MenuType.SUPPORT -> {
                    // If no lifecycle owner is found for the context, the click does nothing.
                    // Otherwise the coroutine is cancelled together with that owner's lifecycle.
                    MenuContextHelpers.findLifecycleOwner(context)?.let { owner ->
                        owner.lifecycleScope.launch {
                            // run makes the launcher the receiver, so execute is called on it
                            // inside the owner's coroutine.
                            SupportEmailLauncher(helper, context).run { execute() }
                        }
                    }
                }
                MenuType.SHARE -> {
                    MenuContextHelpers.findLifecycleOwner(context)?.let { owner ->
                        owner.lifecycleScope.launch {
                            ShareProfileScope(helper, context).run { execute() }
                        }
                    }
                }
                MenuType.ENTER_PROMO_CODE -> {
                    EventLogger.logEvent(AnalyticsTracker3.instance, "Промокод_Экран_Открыл")
                    helper.intentCallback?.invoke(
                        Intent(context, MenuActivity::class.java).setAction("ACTION_PROMO_CODE")
                    )
                }
                MenuType.DEVICES -> {
                    helper.intentCallback?.invoke(
                        Intent(context, MenuActivity::class.java).setAction("ACTION_DEVICES")
                    )
                }
                MenuType.DEBUG -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_DEBUG_MENU")
                    )
                }
                MenuType.DOWNLOADS -> {
                    // Only this event attaches params, built from the helper's tokenStore.
                    EventLogger.logEvent(
                        AnalyticsTracker4.instance,
                        "Загрузки_Экран_Открыл",
                        params = SaleStartLambda(helper.tokenStore)
                    )
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_DOWNLOAD_SETTINGS")
                    )
                }
                MenuType.RECOMMENDATIONS -> {
                    EventLogger.logEvent(AnalyticsTracker4.instance, "Рекомендации_Экран_Открыл")
                    helper.intentCallback?.invoke(
                        Intent(context, RecommendationActivity::class.java).setAction("ACTION_RECOMMENDATION")
                    )
                }
                MenuType.TV_LOGIN -> {
                    EventLogger.logEvent(AnalyticsTracker4.instance, "ВойтиТВ_Экран_Открыл")
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_TV_CODE")
                    )
                }
                MenuType.PUSH_LIST -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_PUSH_PERMISSIONS")
                    )
                }
                MenuType.NOTIFICATIONS -> {
                    // Notifications go through the router callback instead of an Intent; a null
                    // router means nothing happens.
                    helper.router?.invoke()
                }
                MenuType.NEW_ITEMS -> {
                    EventLogger.logEvent(AnalyticsTracker4.instance, "Новинки_Экран_Открыл")
                    helper.intentCallback?.invoke(
                        Intent(context, MenuActivity::class.java).setAction("ACTION_NEW_CONTENT")
                    )
                }
                MenuType.SUBSCRIBER_FLOW -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_PROFILE_CHANGE")
                    )
                }
                MenuType.CARD_LIST -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_CARDS")
                    )
                }
                MenuType.AGREEMENT -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_POLICY")
                    )
                }
                MenuType.SUBSCRIPTIONS -> {
                    EventLogger.logEvent(AnalyticsTracker4.instance, "Подписки_Экран_Открыл")
                    // The refresh runs in GlobalScope, so it is not cancelled with the view model
                    // or the screen, and it runs concurrently with the navigation below.
                    GlobalScope.launch {
                        ProfileRefreshBlock(helper).run { execute() }
                    }
                    // The subscriptions screen is opened at once, without waiting for the refresh
                    // above to finish.
                    helper.intentCallback?.invoke(
                        Intent(context, MenuActivity::class.java).setAction("ACTION_SUBSCRIPTIONS")
                    )
                }
                MenuType.PURCHASE_HISTORY -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_RECEIPTS")
                    )
                }
                MenuType.VERIFY_PROMO -> {
                    helper.intentCallback?.invoke(
                        Intent(context, BackActivity::class.java).setAction("ACTION_PROMO_CODE_LIST")
                    )
                }
            }
        }
        RefreshEvent -> {
            // The check is launched rather than awaited, so handleMenuClick returns before the
            // profile refresh and the effect send complete.
            viewModelScope.launch {
                checkMenuState()
            }
        }
        LogoutEvent -> {
            // Logout suspends this call until it finishes, unlike the refresh branch.
            logout()
        }
    }
}
