/*
 * Builds ProfileService from the client's Retrofit instance and sends the advertising id as a
 * one-field JSON string through setParams.
 */
package api

import app.error.RestClient
import app.error.RetrofitProvider
import tv.obteza.data.repository.rest.service.ProfileService

class ProfileRemote(restClient: RestClient) {
    /**
     * Construction throws ClassCastException unless the client is a RetrofitProvider.
     */
    val profileService = (restClient as RetrofitProvider).retrofit.create(ProfileService::class.java)

    /** Keeps the advertising id with the profile's params. */
    suspend fun sendAdvertisingId(id: String) = profileService.setParams("{\"advertising_id\":\"$id\"}")
}
