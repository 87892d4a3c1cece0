package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Определяет информацию об отправке ссылки на подарок
 */

data class GiftRest(
        @SerializedName("status") val status : String?,
        @SerializedName("message") val message : String?
)
