/*
 * Describes one purchasable item, with each property filled from the JSON key named in its
 * annotation. It covers purchase-state flags, vendor and package identity, rent and buy-button
 * texts, payment options, tariffs, and subscription status and dates. Most properties are
 * read-only, but isPromo, tariffs, packageIcon, packageDescription, status and isActiveParent are
 * var, so they can be reassigned after parsing. Every property is nullable, so callers must handle
 * missing keys.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Определяет информацию о товаре
 */

data class GoodsRest(
        @SerializedName("is_free") val isFree: Boolean?,
        @SerializedName("is_bought") val isBought: Boolean?,
        @SerializedName("is_promo") var isPromo: Boolean?,
        @SerializedName("vendor_id") val vendorId: Int?,
        @SerializedName("rent_period_hour_text") val rentPeriodHourText: String?,
        @SerializedName("good_type") val goodType: String?,
        @SerializedName("package_id") val packageId: Int?,
        @SerializedName("package_name") val packageName : String?,
        @SerializedName("buy_at") val buyAt: Date?,
        @SerializedName("buy_button_text") val buyButtonText: String?,
        @SerializedName("partner_label") val partnerLabel: String?,
        @SerializedName("is_preview") val isPreview: Boolean?,
        @SerializedName("not_available_text") val notAvailableText: String?,
        @SerializedName("payment_info") val paymentInfo: List<PaymentInfoRest>?,
        @SerializedName("tariffs") var tariffs: List<TariffRest>?,
        @SerializedName("package_icon") var packageIcon: String?,
        @SerializedName("subscription_description") var packageDescription: String?,
        @SerializedName("status") var status: String?,
        @SerializedName("is_active_parent") var isActiveParent: Boolean?,
        @SerializedName("ended_at") val endedAt: Date?,
        @SerializedName("actions") val actions: List<String>?,
        @SerializedName("is_trial_current") val isTrialCurrent: Boolean?,
        @SerializedName("store_type") val storeType: String?,
        @SerializedName("parent_id") val parentId: Int?,
        @SerializedName("parent_name") val parentName: String?,
        @SerializedName("is_api_disabled") val isApiDisabled: Boolean?,
        @SerializedName("message") val message: String?
){
        // This override replaces the generated data-class text and prints only the fields up to
        // isActiveParent. It leaves out endedAt, actions, isTrialCurrent, storeType, parentId,
        // parentName, isApiDisabled and message, so logged output will not show them, although
        // equals and hashCode still compare all constructor fields.
        override fun toString(): String {
                return "GoodsRest(isFree=$isFree, isBought=$isBought, isPromo=$isPromo, vendorId=$vendorId, rentPeriodHourText=$rentPeriodHourText, goodType=$goodType, packageId=$packageId, packageName=$packageName, buyAt=$buyAt, buyButtonText=$buyButtonText, partnerLabel=$partnerLabel, isPreview=$isPreview, notAvailableText=$notAvailableText, paymentInfo=$paymentInfo, tariffs=$tariffs, packageIcon=$packageIcon, packageDescription=$packageDescription, status=$status, isActiveParent=$isActiveParent)"
        }
}
