/*
 * Holds the server's policy response as a Gson-mapped data class, with each JSON key bound to one
 * nullable Boolean property through @SerializedName. Gson fills properties by key name, so the
 * JSON keys, not the Kotlin names, are the contract with the server: renaming a property is
 * harmless, but changing a SerializedName string stops that value from arriving.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every property is Boolean?, so a key the server omits or sends as null arrives as null rather
 * than false, and each reader has to pick its own default; for example, isDebug == true treats a
 * missing flag as off. Some Kotlin names differ from their keys: subs_selector fills
 * isPackageSelector and gift_after_single_subs_buy fills isGiftAfterSingleSubscription. show_sbp
 * and show_sbp2 are separate flags, so trace a server value by its JSON key.
 */
data class PolicyRest(
        @SerializedName("debug") val isDebug: Boolean?,
        @SerializedName("promo_code") val isPromoCode: Boolean?,
        @SerializedName("zalvirex_switch") val isZalviRexSwitch: Boolean?,
        @SerializedName("new_year_trial") val isNewYearTrial: Boolean?,
        @SerializedName("obligatory_subscription_trial") val isObligatorySubscriptionTrial: Boolean?,
        @SerializedName("zalvirex_card") val isZalviRexCard: Boolean?,
        @SerializedName("yandex_kassa") val isYandexKassa: Boolean?,
        @SerializedName("amediateka_downloads") val isAmediatekaDownloads: Boolean?,
        @SerializedName("local_pairing") val isLocalPairing: Boolean?,
        @SerializedName("subs_selector") val isPackageSelector: Boolean?,
        @SerializedName("gift_after_single_subs_buy") val isGiftAfterSingleSubscription: Boolean?,
        @SerializedName("auth_phone") val isAuthPhone: Boolean?,
        @SerializedName("promo_code_login") val isPromoCodeLogin: Boolean?,
        @SerializedName("amedia_tab") val isAmediaTab: Boolean?,
        @SerializedName("start_tab") val isStartTab: Boolean?,
        @SerializedName("pay_walls_selector") val isPayWallsSelector: Boolean?,
        @SerializedName("move_to_main_pay_wall_selector") val isMoveToMainPayWallSelector: Boolean?,
        @SerializedName("show_best_choice_in_subs") val isShowBestChoiceInSubs: Boolean?,
        @SerializedName("block_screenshots") val isBlockScreenshots: Boolean?,
        @SerializedName("free_tab") val isFreeTab: Boolean?,
        @SerializedName("free_push_send") val isFreePushSend: Boolean?,
        @SerializedName("sber_pay") val isSberPay: Boolean?,
        @SerializedName("cards") val isCards: Boolean?,
        @SerializedName("force_login") val isForceLogin: Boolean?,
        @SerializedName("uhd_tab") val isUhdTab: Boolean?,
        @SerializedName("show_cancel_pay_wall") val isShowCancelPayWall: Boolean?,
        @SerializedName("show_unsubscribe_dialog") val isShowUnsubscribeDialog: Boolean?,
        @SerializedName("bottom_unsubscribe_button") val isBottomUnsubscribeButton: Boolean?,
        @SerializedName("tv_not_abon_tab") val isTvNotAbonTab: Boolean?,
        @SerializedName("subscription_tab") val isSubscriptionTab: Boolean?,
        @SerializedName("new_content_in_menu") val isNewContentInMenu: Boolean?,
        @SerializedName("show_sbp") val isShowSbp: Boolean?,
        @SerializedName("new_subscription_info") val isNewSubscriptionInfo: Boolean?,
        @SerializedName("tinkoff_pay") val isTinkoffPay: Boolean?,
        @SerializedName("show_receipts") val isShowReceipts: Boolean?,
        @SerializedName("show_delete_profile") val isShowDeleteProfile: Boolean?,
        @SerializedName("show_promo_code_list") val isShowPromoCodeList: Boolean?,
        @SerializedName("show_sbp2") val isShowSbp2: Boolean?,
        @SerializedName("moderation") val isModeration: Boolean?
)
