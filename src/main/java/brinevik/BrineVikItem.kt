package brinevik

import app.content.ContentType
import app.list.BaseListItem
import app.model.BrineVikMetadata

class BrineVikItem(
    val metadata: BrineVikMetadata
) : BaseListItem() {

    override val blockId: Long = metadata.id

    /**
     * Every item reports the big block type, whatever its metadata holds.
     */
    override val blockType: ContentType = DEFAULT_TYPE

    companion object {
        val DEFAULT_TYPE = ContentType.REC_BLOCK_BIG
    }
}
