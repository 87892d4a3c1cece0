package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * promoCode is null when the profile has no such activated code.
 */
data class PromoCodeResponse(
    @SerializedName("promo_code") val promoCode: PromoCodeRest?
)
