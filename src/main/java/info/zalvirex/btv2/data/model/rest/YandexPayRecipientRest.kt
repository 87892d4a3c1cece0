package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

/**
 * Serialized under the "recipient" key of YandexPayRest; shopId stays a string.
 */
data class YandexPayRecipientRest(

    @SerializedName("shopId")
    val shopId: String
)
