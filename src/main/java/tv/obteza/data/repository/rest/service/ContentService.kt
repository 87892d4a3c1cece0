package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.EkInfoRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EpisodeRest
import tv.obteza.data.models.rest.ListHistoryResponse

/**
 * Content cards, their episodes and similar titles; favourites, watch later, history and the
 * watch events that feed it.
 */
interface ContentService {

    @GET("v1/eks/{id}")
    suspend fun getEkInfo(@Path("id") ekId: Int): BaseResponse<EkInfoRest>

    @GET("v1/eks/{id}/similar")
    suspend fun getListSimilar(
        @Path("id") itemId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<List<EkMetadataRest>>

    /** Similar titles the profile has not watched yet. */
    @GET("v1/eks/{id}/similar_after_watch")
    suspend fun getListSimilarAfterWatch(
        @Path("id") itemId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<List<EkMetadataRest>>

    @GET("v1/eks/{id}/seasons/{season}/episodes")
    suspend fun getSeasonEpisodes(@Path("id") ekId: Int, @Path("season") seasonNumber: Int): BaseResponse<List<EpisodeRest>>

    /** The titles a TV channel's archive holds. */
    @GET("v1/tv/channels/{id}/archive")
    suspend fun getListTvChannelArchive(
        @Path("id") channelId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<List<EkMetadataRest>>

    @FormUrlEncoded
    @POST("v1/favourites/add")
    suspend fun addFavourite(@Field("ek_id") ekId: Int, @Field("source") source: String?): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/favourites/remove")
    suspend fun remFavourite(@Field("ek_id") ekId: Int, @Field("source") source: String?): BaseResponse<Any>

    @GET("v1/favourites")
    suspend fun listFavourites(@Query("after") after: String, @Query("limit") limit: Int): BaseResponse<ListHistoryResponse>

    @FormUrlEncoded
    @POST("v1/watch_later/add")
    suspend fun addWatchLater(@Field("ek_id") ekId: Int, @Field("source") source: String?): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/watch_later/remove")
    suspend fun remWatchLater(@Field("ek_id") ekId: Int, @Field("source") source: String?): BaseResponse<Any>

    @GET("v1/history")
    suspend fun listHistory(
        @Query("after") after: String,
        @Query("type") type: String,
        @Query("limit") limit: Int,
    ): BaseResponse<ListHistoryResponse>

    /** The profile started an episode; it goes to the top of the history. */
    @FormUrlEncoded
    @POST("v1/watch/start")
    suspend fun eventWatchStarting(
        @Field("device_uid") deviceUid: String,
        @Field("event_id") eventId: Int,
        @Field("episode_id") episodeId: Int,
    ): BaseResponse<Any>

    /** The profile stopped an episode at position (seconds) of duration; the progress is kept. */
    @FormUrlEncoded
    @POST("v1/watch/finish")
    suspend fun eventWatchFinish(
        @Field("ek_id") contentId: Int,
        @Field("season_id") seasonId: Int,
        @Field("episode_id") episodeId: Int,
        @Field("position") position: Int,
        @Field("duration") duration: Int,
        @Field("viewed_seconds") viewedSeconds: Int,
        @Field("cp_allow") cpAllow: String,
        @Field("session_token") sessionToken: String,
    ): BaseResponse<Any>
}
