package tv.obteza.data.repository.rest.service

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.ActorInfoRest
import tv.obteza.data.models.rest.ActorsSummaryResponse
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.RoleActorRest

interface ActorsService {

    @GET("v1/actors/{id}")
    suspend fun getActorInfo(@Path("id") actorId: Int): BaseResponse<ActorInfoRest>

    /** The first actors of a title, with the total count. */
    @GET("v1/eks/{id}/actors")
    suspend fun getActorsSummary(@Path("id") ekId: Int): BaseResponse<ActorsSummaryResponse>

    /** A page of a title's actors of one role type. */
    @GET("v1/eks/{id}/actors/{type}")
    suspend fun listActorsOfType(
        @Path("id") ekId: Int,
        @Path("type") actorType: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int,
    ): BaseResponse<List<RoleActorRest>>
}
