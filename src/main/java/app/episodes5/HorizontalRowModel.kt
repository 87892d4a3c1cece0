/*
 * Row data for EpisodeRowView: the items shown under a group id. The Int id is widened to Long for
 * BaseListItem, and the type is always HORIZONTAL_LIST.
 */
package app.episodes5

import app.model.ContentType
import listitem.BaseListItem

class HorizontalRowModel(
    groupId: Int,
    val items: List<Any>
) : BaseListItem() {

    private val groupId: Long = groupId.toLong()
    private val layout: ContentType = DEFAULT_LAYOUT

    override val id: Long get() = groupId
    override val type: ContentType get() = layout

    val scrollPosition: Int = 0
    /**
     * Fixed values: bindRow applies a 16 dp top margin and does not scroll.
     */
    val topMarginDp: Int = 16
    val shouldScroll: Boolean = false

    companion object {
        val DEFAULT_LAYOUT: ContentType = ContentType.HORIZONTAL_LIST
    }
}
