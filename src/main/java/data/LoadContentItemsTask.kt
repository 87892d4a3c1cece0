package data

import api.ActorsSummaryRequest
import app.download4.ContentRepository
import app.model.RoleActor

/** The content card's actors stage: a title's first actors (v1/eks/{id}/actors) from the actors' REST client. */
class LoadContentItemsTask(private val repository: ContentRepository, private val ekId: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): List<RoleActor> = ActorsSummaryRequest(repository.api, ekId)() as List<RoleActor>
}
