package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2

/**
 * Mutable vars; price is a Float, and null cards or texts differ from empty lists.
 */
data class PaymentInfoRest(
    @field:c_2("price") var price: Float?,
    @field:c_2("is_trial") var isTrial: Boolean?,
    @field:c_2("store_name") var storeName: String?,
    @field:c_2("store_id") var storeId: String?,
    @field:c_2("is_test") var isTest: Boolean?,
    @field:c_2("is_recurrent") var isRecurrent: Boolean?,
    @field:c_2("store_product_id") var storeProductId: String?,
    @field:c_2("cards") var cards: List<CardRest>?,
    @field:c_2("texts") var texts: List<TextRest>?
)
