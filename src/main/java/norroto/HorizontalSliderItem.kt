/*
 * List item for a horizontal slider row of nested items; its type is always the slider style, and
 * auto-scrolling defaults to on.
 */
package norroto

import listitem.BaseListItem
import app.model.ContentType

data class HorizontalSliderItem(
    override val id: Long,
    val title: String,
    val items: List<BaseListItem>,
    val isScroll: Boolean = true,
    val isShowTitle: Boolean
) : BaseListItem() {

    override val type: ContentType = DEFAULT_STYLE

    companion object {
        val DEFAULT_STYLE = ContentType.HORIZONTAL_SLIDER
    }
}
