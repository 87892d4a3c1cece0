/*
 * Gson fills these fields from a token response.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key gives null rather than zero.
 */
data class TokenRest(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
    @SerializedName("token_type") val tokenType: String?
)
