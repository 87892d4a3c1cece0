package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.TvScheduleRest
import tv.obteza.data.models.rest.TvStreamRest

interface TvService {

    @GET("v1/tv/channels")
    suspend fun getAllTvChannels(@Query("type") type: String): BaseResponse<List<TvStreamRest>>

    @GET("v1/tv/channels/{id}")
    suspend fun getChannel(@Path("id") channelId: Int): BaseResponse<TvStreamRest>

    /** The package that sells a paid channel. */
    @GET("v1/tv/channels/{id}/package")
    suspend fun getPackageByChannel(@Path("id") channelId: Int): BaseResponse<PackageInfoRest>

    @FormUrlEncoded
    @POST("v1/tv/favourites/add")
    suspend fun addFavChannel(@Field("channel_id") channelId: Int): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/tv/favourites/remove")
    suspend fun remFavChannel(@Field("channel_id") channelId: Int): BaseResponse<Any>

    @GET("v1/tv/schedule")
    suspend fun getTvSchedule(
        @Query("channel_id") channelId: Int,
        @Query("from") from: String,
        @Query("to") to: String?,
    ): BaseResponse<List<TvScheduleRest>>

    /** The current and next programme of each channel. */
    @GET("v1/tv/schedule/short")
    suspend fun getTvScheduleShort(
        @Query("timezone") timeZone: String,
        @Query("channel_ids") channelIds: Array<Int>,
    ): BaseResponse<List<TvScheduleRest>>
}
