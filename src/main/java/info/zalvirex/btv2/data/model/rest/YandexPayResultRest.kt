/*
 * Carries a nullable status and message parsed from same-named JSON keys.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class YandexPayResultRest(

    @SerializedName("status")
    val status: String?,

    @SerializedName("message")
    val message: String?
)
