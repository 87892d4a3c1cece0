/*
 * Gson model pairing a city id with its name.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class CityRest(
        @SerializedName("city_id") val id: Int?,
        @SerializedName("city_name") var name: String?
)
