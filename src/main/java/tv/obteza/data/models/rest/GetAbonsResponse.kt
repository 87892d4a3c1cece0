/*
 * Gson model of a response listing abons with an auth_next_step value.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetAbonsResponse(
        @SerializedName("auth_next_step") val authNextStep: String?,
        @SerializedName("abons") val abons: List<AbonRest>?
)
