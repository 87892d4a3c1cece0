/*
 * Pairs an actor role type with the content items listed under it, both nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import tv.obteza.data.models.rest.EkMetadataRest as ContentItem

data class GroupRest(
        @SerializedName("actor_role_type") val roleType: String?,

        @SerializedName("films") val films: List<ContentItem>?
)
