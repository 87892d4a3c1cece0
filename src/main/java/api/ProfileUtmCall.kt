/*
 * Sets the profile's UTM tag with null as the first request field; it throws ApiException on
 * failure and requires a non-null body before returning Unit.
 */
package api

import api.ApiException
import tv.obteza.data.models.rest.SetProfileUtmRequest

class ProfileUtmCall(private val authRepository: AuthRepository, private val utmTag: String) {
    suspend operator fun invoke() =
        authRepository.service.setProfileUtm(SetProfileUtmRequest(null, utmTag))
            .run {
                if (!isSuccess()) throw ApiException(error, code ?: 0)
                response!!
                Unit
            }
}
