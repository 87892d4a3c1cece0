/*
 * Holds an invite link and its text, read from invite_link and invite_text.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class InviteRest(
        @SerializedName("invite_link") val url: String?,
        @SerializedName("invite_text") val text: String?
)
