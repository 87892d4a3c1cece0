package api

import app.network.ResponseMapper

class StreetsRequest(
    private val repository: AuthRepository,
    private val cityId: Int,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getStreets(
            cityId = cityId,
        ),
        mapper = Iterable<ResultRest>::toStreets,
    )
}
