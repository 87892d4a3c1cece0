package app.download4

import api.ActorInfoRequest
import api.ListActorsOfTypeRequest
import app.model.ActorInfo
import app.model.RoleActor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The actor calls of ContentRepository (its api is the actors' REST client), on the IO dispatcher as the other repositories'.

/** A page of a title's actors of one role type (v1/eks/{id}/actors/{type}); without a role, all of them ("ALL"). */
@Suppress("UNCHECKED_CAST")
suspend fun ContentRepository.fetch(ekId: Int, actorRole: String?, page: String?): List<RoleActor> =
    withContext(Dispatchers.IO) { ListActorsOfTypeRequest(api, ekId, actorRole ?: "ALL", page)() as List<RoleActor> }

/** The actor's page (v1/actors/{id}): details and the titles by role. */
suspend fun ContentRepository.getActor(actorId: Int): ActorInfo =
    withContext(Dispatchers.IO) { ActorInfoRequest(api, actorId)() as ActorInfo }
