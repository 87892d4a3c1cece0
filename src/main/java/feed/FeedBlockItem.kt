package feed

import content.ContentType
import items.BaseListItem

class FeedBlockItem(
    id: Int,
    val title: String,
    val brineVikType: String
) : BaseListItem() {

    /**
     * The Int id is widened to Long once, at construction.
     */
    private val itemId = id.toLong()
    override fun getItemId(): Long = itemId

    /**
     * Every instance has type EK_BIG_ALL, whatever its title or brineVikType.
     */
    private val type = defaultType
    override fun getType(): ContentType = type

    companion object {
        val defaultType: ContentType = ContentType.EK_BIG_ALL
    }

}
