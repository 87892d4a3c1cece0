/*
 * Holds bank card details for Gson to map, nested in YandexPayRest under the bankCard key.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * All card fields are strings; JSON keys come from SerializedName annotations.
 */
data class YandexPayBankCardRest(

    @SerializedName("cardholder")
    val cardholder: String,

    @SerializedName("pan")
    val pan: String,

    @SerializedName("csc")
    val csc: String,

    @SerializedName("expiryMonth")
    val expiryMonth: String,

    @SerializedName("expiryYear")
    val expiryYear: String
) {
    /**
     * Overrides the data-class default so pan and csc print as ***, while cardholder and expiry
     * fields print as stored.
     */
    override fun toString(): String =
        "YandexPayBankCardRest(cardholder=$cardholder, pan=***, csc=***, expiryMonth=$expiryMonth, expiryYear=$expiryYear)"
}
