package api

import app.data.mapper.toRoleActorModel
import tv.obteza.data.models.rest.RoleActorRest

/** Kind 19 of app.flow2.ResultMapper (a hub that R8 merged), moved here for ListActorsOfTypeRequest. */
object RoleActorListMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        // Each element must be a RoleActorRest, or the cast throws partway through the map. Kinds
        // 23 and 25 work the same way.
        (value as List<*>).map { (it as RoleActorRest).toRoleActorModel() }
}
