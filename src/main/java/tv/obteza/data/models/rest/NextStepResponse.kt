package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Nullable, so callers must handle a response that has no next step.
 */
data class NextStepResponse(
    @field:SerializedName("auth_next_step") val authNextStep: String?,
    /** The package an activated promo code opens. */
    @field:SerializedName("package_id") val packageId: Int? = null,
)
