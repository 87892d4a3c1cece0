/*
 * Identifies the receiving shop through a single non-null shopId string.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class YandexPayRecipientRest(

    @SerializedName("shopId")
    val shopId: String
)
