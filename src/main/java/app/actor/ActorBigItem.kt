package app.actor

import item.BaseListItem
import itemtype.ContentType
import app.model.RoleActor

/**
 * id and contentType are fixed at construction: the actor's actorId and ACTOR_BIG.
 */
data class ActorBigItem(val roleActor: RoleActor) : BaseListItem() {
    private val itemId: Long = roleActor.actorId
    private val viewType: ContentType = DEFAULT_VIEW_TYPE

    companion object {
        val DEFAULT_VIEW_TYPE: ContentType = ContentType.ACTOR_BIG
    }

    override fun id(): Long {
        return itemId
    }

    override fun contentType(): ContentType {
        return viewType
    }
}
