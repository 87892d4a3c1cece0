/*
 * List item that wraps free content metadata. Its id is the metadata id widened to Long, its type
 * is always EK_BIG_FREE, and its title is copied from the metadata at construction.
 */
package app.ui.card

import listitem.BaseListItem
import app.model.ContentType
import app.model.EkMetadata2

class ContentItem(val ekMetadataFree: EkMetadata2) : BaseListItem() {
    override val id: Long = ekMetadataFree.id.toLong()
    override val type: ContentType = DEFAULT_TYPE

    val progress: Float? = null
    private val free: Boolean
    private val title: String

    fun isFree(): Boolean {
        return free
    }

    fun getTitle(): String {
        return title
    }

    companion object {
        val DEFAULT_TYPE = ContentType.EK_BIG_FREE
    }

    init {
        this.title = ekMetadataFree.title
        this.free = true // the free blocks hold free titles only
    }
}
