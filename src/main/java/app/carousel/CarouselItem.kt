package app.carousel

import app.list.BaseListItem
import app.listtype.ContentType
import app.model.EkMetadata

/**
 * List identity is the metadata id, and every item shares one view type.
 */
class CarouselItem(val ekMetadata: EkMetadata) : BaseListItem() {
    override fun getId() = ekMetadata.ekId

    override fun getType() = defaultType

    companion object {
        val defaultType = ContentType.EK_HORIZONTAL_SLIDER_BIG
    }
}
