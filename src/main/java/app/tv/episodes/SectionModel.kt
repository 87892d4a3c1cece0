/*
 * Model for one titled horizontal row: it wraps child items as a BaseListItem, widening the Int id
 * to Long and fixing the type to HORIZONTAL_LIST_WITH_TITLE.
 */
package app.tv.episodes

import app.model.ContentType
import listitem.BaseListItem

class SectionModel(
    id: Int,
    val title: String,
    val items: List<BaseListItem>,
    val showButton: Boolean
) : BaseListItem() {
    override val id = id.toLong()
    override val type: ContentType = DEFAULT_LAYOUT
    val scrollToStart: Boolean = false

    companion object {
        @JvmField val DEFAULT_LAYOUT = ContentType.HORIZONTAL_LIST_WITH_TITLE
    }
}
