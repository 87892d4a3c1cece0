/*
 * Fetches one actor's info by actorId and passes the reply through mapNotNull with
 * RealmTransactionBlock(actorId, 2).
 */
package api

import app.downloads.store.RealmTransactionBlock
import app.network.mapNotNull

class ActorInfoRequest(
    private val repository: ActorsRepository,
    private val actorId: Int,
) {
    suspend operator fun invoke() = repository.service
        .getActorInfo(actorId)
        .mapNotNull(RealmTransactionBlock(actorId, 2))
}
