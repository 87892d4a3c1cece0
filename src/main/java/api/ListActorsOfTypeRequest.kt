/*
 * Lists actors of one type for an actorId, in pages of 20, mapped by RoleActorListMapper.
 */
package api

import app.network.mapNotNull

class ListActorsOfTypeRequest(
    private val repository: ActorsRepository,
    private val actorId: Int,
    private val actorType: String,
    private val pageToken: String?,
) {
    /**
     * The page token is parsed as an Int, so "40" becomes 40. A null or non-numeric token becomes
     * null.
     */
    suspend operator fun invoke() = repository.service
        .listActorsOfType(actorId, actorType, pageToken?.toIntOrNull(), 20)
        .mapNotNull(RoleActorListMapper)
}
