/*
 * Gson model of a payment card entry; each property reads the JSON key given in its
 * SerializedName.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a missing key yields null.
 */
data class CardRest(
        @SerializedName("purchase_id") var purchaseId: Int?,
        @SerializedName("number") var number: String?,
        @SerializedName("card_type") var cardType: String?,
        @SerializedName("expiry_month") var expiryMonth: String?,
        @SerializedName("expiry_year") var expiryYear: String?,
        @SerializedName("store_type") var storeType: String?,
        @SerializedName("first") var first: String?,
        @SerializedName("is_test") var isTest: Boolean?
)
