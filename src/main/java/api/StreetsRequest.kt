/*
 * Loads the streets of one city from the auth service and maps the whole StreetRest collection
 * with toStreets through ResponseMapper.map.
 */
package api

import app.data.mapper.toStreets
import app.network.ResponseMapper
import tv.obteza.data.models.rest.StreetRest

class StreetsRequest(
    private val repository: AuthRepository,
    private val cityId: Int,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getStreets(
            cityId = cityId,
        ),
        mapper = Iterable<StreetRest>::toStreets,
    )
}
