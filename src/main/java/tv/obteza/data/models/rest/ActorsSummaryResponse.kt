/*
 * Gson maps a nullable RoleActorRest list plus separate actors_count and actors_total_count
 * values.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ActorsSummaryResponse (
    @SerializedName("actors")
    val actors: List<RoleActorRest>?,

    @SerializedName("actors_count")
    val actorsCount: Int?,

    @SerializedName("actors_total_count")
    val actorsTotalCount: Int?
)
