/*
 * Wraps an ActorInfo as a list item whose id is the actor id converted to Long and whose type is
 * always ACTOR_DETAIL.
 */
package ui.actor

import listitem.BaseListItem
import app.model.ContentType
import app.model.ActorInfo

data class ActorDetailItem(val actorInfo: ActorInfo):
    BaseListItem() {
    private val actorId: Long
    private val itemType: ContentType

    init {
        actorId = actorInfo.id.toLong()
        itemType = TYPE
    }

    override val id get() = actorId
    override val type get() = itemType

    companion object {

        val TYPE = ContentType.ACTOR_DETAIL
    }
}
