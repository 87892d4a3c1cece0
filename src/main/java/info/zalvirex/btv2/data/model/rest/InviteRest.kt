package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2 as SerializedName

/**
 * The JSON keys differ from the property names, so renaming the properties leaves the payload
 * unchanged.
 */
data class InviteRest(
        @SerializedName("invite_link") val url: String?,
        @SerializedName("invite_text") val text: String?
)
