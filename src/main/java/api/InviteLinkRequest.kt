/*
 * Requests the invite link from the auth service and maps the InviteRest response through
 * ResponseMapper.map with toInviteLink.
 */
package api

import app.data.mapper.toInviteLink
import app.network.ResponseMapper
import tv.obteza.data.models.rest.InviteRest

class InviteLinkRequest(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getInviteLink(),
        mapper = InviteRest::toInviteLink,
    )
}
