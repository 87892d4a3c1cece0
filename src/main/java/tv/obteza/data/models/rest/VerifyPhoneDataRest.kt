/*
 * Gson fills this from a phone verification response.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * ttl_seconds is stored in duration.
 */
data class VerifyPhoneDataRest(
    @SerializedName("expired_at") val expiredAt: Date?,
    @SerializedName("ttl_seconds") val duration: Int?
)
