package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.ProfileRest
import tv.obteza.data.models.rest.SavePushPermissionsRest

interface ProfileService {

    @GET("v1/profile")
    suspend fun getProfile(): BaseResponse<ProfileRest>

    /** params is a JSON object of the profile fields to change (profile_name, profile_email, ...). */
    @FormUrlEncoded
    @POST("v1/profile/params")
    suspend fun setParams(@Field("params") params: String): BaseResponse<Any>

    @POST("v1/profile/push_permissions")
    suspend fun savePushPermissions(@Body permissions: SavePushPermissionsRest): BaseResponse<ProfileRest>

    @FormUrlEncoded
    @POST("v1/profile/delete")
    suspend fun deleteProfile(@Field("profile_id") profileId: String): BaseResponse<Any>
}
