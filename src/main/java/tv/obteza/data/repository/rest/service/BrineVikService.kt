package tv.obteza.data.repository.rest.service

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.BrineVikRest

/**
 * Rec blocks: the home feed of blocks and one block (collection) by id.
 */
interface BrineVikService {

    @GET("v1/brineviks/{id}")
    suspend fun getCollections(
        @Path("id") collectionId: String,
        @Query("limit") limit: Int,
        @Query("items_limit") itemsLimit: Int,
    ): BaseResponse<BrineVikRest>

    @GET("v1/brineviks")
    suspend fun listCollection(
        @Query("page") page: Int,
        @Query("cursor") cursor: String,
        @Query("limit") limit: Int,
    ): BaseResponse<List<BrineVikRest>>
}
