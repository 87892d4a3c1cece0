package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PhoneStreamRest
import tv.obteza.data.models.rest.ReleaseRest

/**
 * Playback addresses: an episode's release and a TV channel's stream.
 */
interface ReleaseService {

    @GET("v1/releases/{id}")
    suspend fun getRelease(
        @Path("id") contentId: Int,
        @Query("page") page: Int,
        @Query("token") token: String?,
        @Query("device_type") deviceType: String,
        @Query("locale") locale: String?,
        @Query("quality") quality: String?,
        @Query("is_trial") isTrial: Boolean?,
        @Query("channel") channel: String?,
        @Query("extra") extra: String?,
    ): BaseResponse<ReleaseRest>

    @GET("v1/tv/channels/{id}/stream")
    suspend fun getReleaseChannel(
        @Path("id") channelId: Int,
        @Query("page") page: Int,
        @Query("token") token: String?,
        @Query("device_type") deviceType: String,
        @Query("locale") locale: String?,
        @Query("channel") channel: String?,
        @Query("extra") extra: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
    ): BaseResponse<PhoneStreamRest>

    /** Reports the size of a downloaded release. */
    @FormUrlEncoded
    @POST("v1/releases/{id}/size")
    suspend fun setReleaseSize(
        @Path("id") releaseId: Int,
        @Field("size_key") sizeKey: String,
        @Field("size") size: Long,
        @Field("extra") extra: Long?,
    ): BaseResponse<Any>
}
