package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.FilterGroupRest
import tv.obteza.data.models.rest.FilteredEkBlockRest
import tv.obteza.data.models.rest.ListEkByFilterRequest
import tv.obteza.data.models.rest.SearchHintRest
import tv.obteza.data.models.rest.TagRest

interface SearchService {

    @GET("v1/search/hint")
    suspend fun searchHint(@Query("query") query: String): BaseResponse<List<SearchHintRest>>

    @GET("v1/search/tags")
    suspend fun getDownloadTags(): BaseResponse<List<TagRest>>

    @GET("v1/search/tag")
    suspend fun listEkByTag(
        @Query("tag") tag: String,
        @Query("sort") sortOrder: String,
        @Query("limit") limit: Int,
    ): BaseResponse<FilteredEkBlockRest>

    @GET("v1/filters")
    suspend fun getFilter(): BaseResponse<List<FilterGroupRest>>

    @POST("v1/search/filter")
    suspend fun listEkByFilter(@Body request: ListEkByFilterRequest): BaseResponse<FilteredEkBlockRest>
}
