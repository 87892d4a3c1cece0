/*
 * Loads the city list from the auth service and passes it to ResponseMapper.map, with toCities
 * applied to the whole collection.
 */
package api

import app.data.mapper.toCities
import app.network.ResponseMapper
import tv.obteza.data.models.rest.CityRest

class CitiesRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getCities(),
        mapper = Iterable<CityRest>::toCities,
    )
}
