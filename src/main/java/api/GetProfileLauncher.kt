/*
 * Loads the current profile through retryWithDefaults and maps the response with
 * ErrorMapperLambda(12).
 */
package api

import account.retryWithDefaults
import app.network.mapResponse

class GetProfileLauncher(
    private val repository: ProfileRemote,
) {
    suspend operator fun invoke() = retryWithDefaults {
        repository.profileService.getProfile()
            .mapResponse(ErrorMapperLambda(12))
    }
}
