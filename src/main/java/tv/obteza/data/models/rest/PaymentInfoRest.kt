/*
 * Carries payment terms as Gson parses them: price, trial, test and recurring flags, store
 * identifiers and nested lists of cards and texts.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so callers can change them after parsing.
 */
data class PaymentInfoRest(
    @field:SerializedName("price") var price: Float?,
    @field:SerializedName("is_trial") var isTrial: Boolean?,
    @field:SerializedName("store_name") var storeName: String?,
    @field:SerializedName("store_id") var storeId: String?,
    @field:SerializedName("is_test") var isTest: Boolean?,
    @field:SerializedName("is_recurrent") var isRecurrent: Boolean?,
    @field:SerializedName("store_product_id") var storeProductId: String?,
    @field:SerializedName("cards") var cards: List<CardRest>?,
    @field:SerializedName("texts") var texts: List<TextRest>?
)
