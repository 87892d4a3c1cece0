package app.tv.episodes

import app.content.ContentType
import app.list.BaseListItem

class SectionModel(
    itemId: Int,
    val title: String,
    val items: List<Any>,
    val showButton: Boolean
) : BaseListItem() {
    /**
     * The Int id is widened to Long to match BaseListItem's itemId type.
     */
    override val itemId = itemId.toLong()
    override val layoutType: ContentType = DEFAULT_LAYOUT
    val scrollToStart: Boolean = false

    companion object {
        val DEFAULT_LAYOUT = ContentType.HORIZONTAL_LIST_WITH_TITLE
    }
}
