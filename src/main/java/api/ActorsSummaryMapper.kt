package api

import app.data.mapper.toRoleActorModel
import app.model.RoleActor
import tv.obteza.data.models.rest.ActorsSummaryResponse

/** Kind 18 of app.flow2.ResultMapper (a hub that R8 merged), moved here for ActorsSummaryRequest. */
object ActorsSummaryMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        // A null actors list gives an empty list, not null.
        (value as ActorsSummaryResponse).actors?.map { it.toRoleActorModel() } ?: emptyList<RoleActor>()
}
