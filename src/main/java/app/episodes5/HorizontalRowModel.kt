package app.episodes5

import app.content.ContentType
import app.list.BaseListItem

/**
 * Groups items into one horizontally scrolling row; groupId is widened to Long because getGroupId
 * returns Long.
 */
class HorizontalRowModel(
    groupId: Int,
    val items: List<Any>
) : BaseListItem() {

    private val groupId: Long = groupId.toLong()
    private val layout: ContentType = DEFAULT_LAYOUT

    override fun getGroupId(): Long = groupId
    override fun getLayout(): ContentType = layout

    /**
     * These are fixed defaults, so shouldScroll is always false and bindRow never scrolls.
     */
    val scrollPosition: Int = 0
    val topMarginDp: Int = 16
    val shouldScroll: Boolean = false

    companion object {
        val DEFAULT_LAYOUT: ContentType = ContentType.HORIZONTAL_LIST
    }
}
