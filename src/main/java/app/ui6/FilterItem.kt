package app.ui6

import app.model.BrineVikMetadata
import app.model.ContentType
import listitem.BaseListItem

/** A tile of a "filters" rec block: opens the catalogue filtered as [metadata] says. */
class FilterItem(val metadata: BrineVikMetadata) : BaseListItem() {
    override val id: Long = metadata.id.toLong()
    override val type: ContentType = DEFAULT_TYPE

    companion object {
        val DEFAULT_TYPE = ContentType.REC_BLOCK_SMALL
    }
}
