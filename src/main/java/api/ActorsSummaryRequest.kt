package api

import app.network.mapNotNull

class ActorsSummaryRequest(
    private val repository: ActorsRepository,
    private val actorId: Int,
) {
    /**
     * Maps with ResultMapper's kind 18 (ActorsSummaryMapper), unlike the RestMapper requests here.
     */
    suspend operator fun invoke() =
        repository.service.getActorsSummary(actorId)
            .mapNotNull(ActorsSummaryMapper)
}
