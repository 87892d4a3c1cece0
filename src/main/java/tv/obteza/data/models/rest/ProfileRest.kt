/*
 * Maps a user profile from JSON through Gson, parsing the nested push_permissions array as a list
 * of PushPermissionRest objects.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * All fields are nullable, so missing keys arrive as null. The text format Gson accepts for
 * birthday and createdAt depends on how the Gson instance is configured. Prefixed keys such as
 * profile_id and profile_name map to the shorter names id and name.
 */
data class ProfileRest(
        @SerializedName("profile_id") val id: Int?,
        @SerializedName("profile_name") val name: String?,
        @SerializedName("profile_avatar_url") val avatarUrl: String?,
        @SerializedName("profile_email") val email: String?,
        @SerializedName("phone_number") val phone: String?,
        @SerializedName("profile_birthday") val birthday: Date?,
        @SerializedName("profile_sex") val sex: String?,
        @SerializedName("logged_in") val loggedIn: Boolean?,
        @SerializedName("is_zalvirex") val isZalviRex: Boolean?,
        @SerializedName("master_profile_id") val masterProfileId: Int?,
        @SerializedName("megals") val megals: Int?,
        @SerializedName("created_at") val createdAt: Date?,
        @SerializedName("latitude") val latitude: Float?,
        @SerializedName("longitude") val longitude: Float?,
        @SerializedName("push_permissions") val pushPermissions: List<PushPermissionRest>?
)
