/*
 * List item wrapping BrineVikMetadata. Its id is metadata.id converted to Long, and every instance
 * reports ContentType.REC_BLOCK_BIG as its type.
 */
package brinevik

import app.model.ContentType
import listitem.BaseListItem
import app.model.BrineVikMetadata

class BrineVikItem(
    val metadata: BrineVikMetadata
) : BaseListItem() {

    override val id: Long = metadata.id.toLong()

    override val type: ContentType = DEFAULT_TYPE

    companion object {
        val DEFAULT_TYPE = ContentType.REC_BLOCK_BIG
    }
}
