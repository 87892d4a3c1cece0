/*
 * Holds one actor and role entry, filled by Gson from the actor_* JSON keys named in the
 * annotations.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a missing key leaves its property null.
 */
data class RoleActorRest(

    @SerializedName("actor_id")
    val id: Int?,
    @SerializedName("actor_photo_url")
    val photoUrl: String?,
    @SerializedName("actor_name")
    val actorName: String?,
    @SerializedName("actor_orig_name")
    val actorOrigName: String?,
    @SerializedName("actor_role_name")
    val roleName: String?,
    @SerializedName("actor_role_type")
    val roleType: String?,
    @SerializedName("actor_is_favourite")
    val isFavourite: Boolean?
)
