/*
 * Wraps a RoleActor as a list item. Its id comes from the actor id and its content type is always
 * the actor-horizontal constant. Equality and hashing depend on the actor alone.
 */
package actors

import listitem.BaseListItem
import app.model.ContentType
import app.model.RoleActor

class ActorHorizontalItem(
    @JvmField
    val actor: RoleActor
) : BaseListItem() {

    private val itemId: Long = actor.actorId.toLong()



    @JvmField
    val viewType: ContentType = DEFAULT_VIEW_TYPE

    override val id: Long get() {
        return itemId
    }

    override val type: ContentType get() {
        return viewType
    }

    /**
     * Only the actor is compared, because viewType is the same constant for every instance and
     * cannot tell two items apart.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ActorHorizontalItem) return false

        if (actor != o.actor) return false
        return true
    }

    override fun hashCode(): Int {
        return actor.hashCode()
    }

    override fun toString(): String {
        return "ActorHorizontalItem(actor=$actor)"
    }


    companion object {
        val DEFAULT_VIEW_TYPE: ContentType = ContentType.ACTOR_HORIZONTAL
    }
}
