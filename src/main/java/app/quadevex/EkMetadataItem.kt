package app.quadevex

import app.content.ContentType
import app.listitem.BaseListItem
import app.model.EkMetadata

class EkMetadataItem(val ekMetadata: EkMetadata) : BaseListItem() {
    private val ekLength: Long
    val rating: Float?
    private val sizeCategory: ContentType

    init {
        // getEkLength returns ekId widened to Long.
        this.ekLength = ekMetadata.ekId.toLong()
        this.sizeCategory = DEFAULT_SIZE
        // Rating is always null, so QuadeVexView.bind never starts the scale animation for this
        // item.
        this.rating = null
    }

    override fun getTitle(): String? {
        return ekMetadata.cursor
    }

    override fun getEkLength(): Long {
        return this.ekLength
    }

    override fun getSizeCategory(): ContentType {
        return this.sizeCategory
    }

    override fun isLive(): Boolean {
        return ekMetadata.isLastPage
    }


    companion object {
        private val DEFAULT_SIZE: ContentType = ContentType.EK_BIG
    }
}
