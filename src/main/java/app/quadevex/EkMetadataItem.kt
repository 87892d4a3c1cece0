/*
 * List item wrapping an EkMetadata. The id is the metadata's integer id widened to Long, the type
 * is fixed to ContentType.EK_BIG, and rating is always null. Title and live state read cursor and
 * isLastPage.
 */
package app.quadevex

import app.model.ContentType
import listitem.BaseListItem
import app.model.EkMetadata

class EkMetadataItem(val ekMetadata: EkMetadata) : BaseListItem() {
    private val ekLength: Long
    val rating: Float?
    private val sizeCategory: ContentType

    init {
        // Widening keeps the value, so id 42 becomes 42L.
        this.ekLength = ekMetadata.id.toLong()
        this.sizeCategory = DEFAULT_SIZE
        // Rating is always null, so QuadeVexView.bind never starts the scale animation for this
        // item.
        this.rating = null
    }

    fun getTitle(): String? {
        return ekMetadata.cursor
    }

    override val id: Long get() {
        return this.ekLength
    }

    override val type: ContentType get() {
        return this.sizeCategory
    }

    fun isLive(): Boolean {
        return ekMetadata.isLastPage
    }


    companion object {
        @JvmField val DEFAULT_SIZE: ContentType = ContentType.EK_BIG
    }
}
