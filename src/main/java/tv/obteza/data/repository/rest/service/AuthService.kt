package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tv.obteza.data.models.rest.AuthAppResponse
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.CityRest
import tv.obteza.data.models.rest.GetAbonsResponse
import tv.obteza.data.models.rest.InviteRest
import tv.obteza.data.models.rest.NextStepResponse
import tv.obteza.data.models.rest.PairDeviceRest
import tv.obteza.data.models.rest.SetProfileUtmRequest
import tv.obteza.data.models.rest.StreetRest
import tv.obteza.data.models.rest.TokenRest
import tv.obteza.data.models.rest.VerifyPhoneDataRest
import tv.obteza.data.models.rest.WelcomeDataRest

/**
 * Sign-in, tokens and the dictionaries the sign-in screens need; also push tokens, promo codes and
 * the profile's invite and UTM tag.
 */
interface AuthService {

    /** Sends an SMS code to the phone. */
    @FormUrlEncoded
    @POST("v1/auth/phone")
    suspend fun auth(@Field("phone") phone: String): BaseResponse<VerifyPhoneDataRest>

    /** Signs the app in: by phone and SMS code when both are sent, otherwise by the device uid. */
    @FormUrlEncoded
    @POST("v1/auth/app")
    suspend fun authApp(
        @Field("app_key") appKey: String,
        @Field("app_secret") appSecret: String,
        @Field("provider") provider: String,
        @Field("phone") phone: String,
        @Field("auth_type") authType: String,
        @Field("push_token") pushToken: String,
        @Field("device_uid") deviceUid: String,
        @Field("os") os: String,
        @Field("os_version") osVersion: String,
        @Field("is_child") isChild: Int?,
        @Field("sms_code") smsCode: String?,
        @Field("email") email: String?,
    ): BaseResponse<AuthAppResponse>

    @FormUrlEncoded
    @POST("v1/auth/token")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
    ): BaseResponse<TokenRest>

    /** Joins the profile to an ISP subscriber account by its login and password. */
    @FormUrlEncoded
    @POST("v1/auth/login")
    suspend fun joinGlByLogin(@Field("login") login: String, @Field("secret") secret: String): BaseResponse<NextStepResponse>

    /** Joins the profile to a subscriber account that the phone belongs to. */
    @FormUrlEncoded
    @POST("v1/auth/abon/check")
    suspend fun checkAbonIdPhone(@Field("abon_id") id: String, @Field("phone") phone: String): BaseResponse<NextStepResponse>

    @GET("v1/auth/abons")
    suspend fun getAbons(
        @Query("page") pageNumber: Int,
        @Query("page_size") pageSize: Int,
        @Query("query") query: String,
        @Query("sort") sortOrder: String,
    ): BaseResponse<GetAbonsResponse>

    @GET("v1/auth/cities")
    suspend fun getCities(): BaseResponse<List<CityRest>>

    @GET("v1/auth/streets")
    suspend fun getStreets(@Query("city_id") cityId: Int): BaseResponse<List<StreetRest>>

    /** Signs a TV in to this profile by the code the TV shows. */
    @FormUrlEncoded
    @POST("v1/auth/tv/code")
    suspend fun sendTvPairingCode(@Field("code") code: String): BaseResponse<PairDeviceRest>

    /** The backend hosts the app may switch to. */
    @GET("v1/hosts")
    suspend fun getHosts(): BaseResponse<List<String>>

    @GET("v1/intro/images")
    suspend fun getIntroImages(): BaseResponse<List<String>>

    @GET("v1/welcome")
    suspend fun getWelcome(): BaseResponse<WelcomeDataRest>

    @GET("v1/profile/invite")
    suspend fun getInviteLink(): BaseResponse<InviteRest>

    @POST("v1/profile/utm")
    suspend fun setProfileUtm(@Body request: SetProfileUtmRequest): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/push/token")
    suspend fun collectPushToken(@Field("os") os: String, @Field("token") token: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/push/token/delete")
    suspend fun deletePushToken(@Field("os") os: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/promocodes/activate")
    suspend fun activatePromoCode(@Field("code") code: String): BaseResponse<NextStepResponse>
}
