/*
 * Wraps metadata as a list item. Its id is the metadata id converted with toLong, and its type is
 * always EK_HORIZONTAL_SLIDER_BIG.
 */
package app.carousel

import listitem.BaseListItem
import app.model.ContentType
import app.model.EkMetadata

class CarouselItem(val ekMetadata: EkMetadata) : BaseListItem() {
    override val id get() = ekMetadata.id.toLong()

    override val type get() = defaultType

    companion object {
        val defaultType = ContentType.EK_HORIZONTAL_SLIDER_BIG
    }
}
