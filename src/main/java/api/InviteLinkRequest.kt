package api

import app.network.ResponseMapper

class InviteLinkRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getInviteLink(),
        mapper = ResultRest::toInviteLink,
    )
}
