/*
 * Fetches welcome data from the auth service and maps the WelcomeDataRest body with toWelcome
 * through ResponseMapper.map.
 */
package api

import app.data.mapper.toWelcome
import app.network.ResponseMapper
import tv.obteza.data.models.rest.WelcomeDataRest

class WelcomeRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getWelcome(),
        mapper = WelcomeDataRest::toWelcome,
    )
}
