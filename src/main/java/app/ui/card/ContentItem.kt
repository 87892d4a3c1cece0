package app.ui.card

import app.content.BaseListItem
import app.content.ContentType
import app.model.EkMetadata2

class ContentItem(val ekMetadataFree: EkMetadata2) : BaseListItem() {
    private val id: Long = ekMetadataFree.id
    /**
     * Every item reports this same type, whatever its metadata holds.
     */
    private val type: ContentType = DEFAULT_TYPE

    override fun getId(): Long {
        return id
    }

    override fun getType(): ContentType {
        return type
    }

    val progress: Float? = null
    private val free: Boolean
    private val title: String

    override fun isFree(): Boolean {
        return free
    }

    override fun getTitle(): String {
        return title
    }

    companion object {
        val DEFAULT_TYPE = ContentType.EK_BIG_FREE
    }

    /**
     * Title and free flag are read once here; later changes to the metadata are not picked up.
     */
    init {
        this.title = ekMetadataFree.title
        this.free = ekMetadataFree.isFree
    }
}
