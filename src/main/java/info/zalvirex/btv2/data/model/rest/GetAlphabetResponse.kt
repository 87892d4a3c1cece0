/*
 * Gson model holding the alphabet string list read from JSON.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class GetAlphabetResponse(
        @SerializedName("alphabet") val alphabet: List<String>?
)
