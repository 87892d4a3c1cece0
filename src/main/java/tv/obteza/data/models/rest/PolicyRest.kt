package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Feature flags from the server, keyed by the JSON names in SerializedName. Each is nullable
 * because Gson leaves a field null when its key is absent, so callers must treat null separately
 * from false.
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
        @SerializedName("start_tab") val isStartTab: Boolean?)
