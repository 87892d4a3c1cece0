/*
 * Gson maps actor_-prefixed JSON keys and a nested groups list of GroupRest onto nullable
 * properties, so missing keys stay null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Birth and death dates stay as unparsed strings here.
 */
data class ActorInfoRest(
    @SerializedName("actor_name") val name: String?,
    @SerializedName("actor_orig_name") val origName: String?,
    @SerializedName("actor_is_favourite") val isFavorite: Boolean?,
    @SerializedName("actor_photo_url") val photoUrl: String?,
    @SerializedName("actor_birthday") val birthDate: String?,
    @SerializedName("actor_deathday") val deathDate: String?,
    @SerializedName("actor_twitter_url") val twitterUrl: String?,
    @SerializedName("actor_instagram_url") val instagramUrl: String?,
    @SerializedName("groups") val groups: List<GroupRest>?,
)
