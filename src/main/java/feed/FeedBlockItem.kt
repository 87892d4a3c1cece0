package feed

import app.model.ContentType
import listitem.BaseListItem

class FeedBlockItem(
    id: Int,
    val title: String,
    val brineVikType: String
) : BaseListItem() {

    /**
     * The Int id is widened to Long once, at construction.
     */
    val itemId = id.toLong()
    override val id: Long get() = itemId

    /**
     * Every instance has type EK_BIG_ALL, whatever its title or brineVikType.
     */
    override val type: ContentType = defaultType

    companion object {
        val defaultType: ContentType = ContentType.EK_BIG_ALL
    }

}
