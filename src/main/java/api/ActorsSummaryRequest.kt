package api

import app.network.mapNotNull
import app.flow2.ResultMapper

class ActorsSummaryRequest(
    private val repository: ActorsRepository,
    private val actorId: Int,
) {
    /**
     * Maps with ResultMapper from app.flow2, unlike the RestMapper requests here.
     */
    suspend operator fun invoke() =
        repository.service.getActorsSummary(actorId)
            .mapNotNull(ResultMapper(18))
}
