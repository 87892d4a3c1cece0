package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2 as SerializedName

/**
 * Определяет информацию об отправке ссылки на подарок
 */

data class GiftRest(
        @SerializedName("status") val status : String?,
        @SerializedName("message") val message : String?
)
