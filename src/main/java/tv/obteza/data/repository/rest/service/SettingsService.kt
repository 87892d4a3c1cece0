package tv.obteza.data.repository.rest.service

import retrofit2.http.GET
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PolicyResponse

interface SettingsService {

    /** The feature switches of the app. */
    @GET("v1/policy")
    suspend fun getPolicySuspend(): BaseResponse<PolicyResponse>
}
