package api

import app.network.ResponseMapper

class CitiesRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getCities(),
        mapper = Iterable<ResultRest>::toCities,
    )
}
