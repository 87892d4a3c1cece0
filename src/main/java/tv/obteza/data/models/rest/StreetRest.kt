package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/*
 * информация об улице
 */
data class StreetRest(
    /*
     * уникальный идентификатор улицы
     */
    @SerializedName("street_id")
    val id: Int?,
    /*
     * название улицы
     */
    @SerializedName("street_name")
    var name: String?
)
