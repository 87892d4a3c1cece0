/*
 * List item for one RoleActor in the big actor layout; its id is the actor id as a Long, and its
 * type is fixed at ACTOR_BIG.
 */
package app.actor

import listitem.BaseListItem
import app.model.ContentType
import app.model.RoleActor

data class ActorBigItem(val roleActor: RoleActor) : BaseListItem() {
    private val itemId: Long = roleActor.actorId.toLong()
    private val viewType: ContentType = DEFAULT_VIEW_TYPE

    companion object {
        val DEFAULT_VIEW_TYPE: ContentType = ContentType.ACTOR_BIG
    }

    override val id: Long get() {
        return itemId
    }

    override val type: ContentType get() {
        return viewType
    }
}
