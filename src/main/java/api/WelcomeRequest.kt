package api

import app.network.ResponseMapper

class WelcomeRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getWelcome(),
        mapper = ResultRest::toWelcome,
    )
}
