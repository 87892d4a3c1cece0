/*
 * Wraps a history entry as a list item: its id is the entry's ekId converted to Long, and its type
 * is always the horizontal content type.
 */
package app.ui.holder

import app.model.HistoryItem
import listitem.BaseListItem
import app.model.ContentType

class EkContinueItem(val ekMetadataContinue: HistoryItem, val isCompleted: Boolean): BaseListItem() {
    private val lastPosition: Long = ekMetadataContinue.ekId.toLong()
    private val direction: ContentType = DEFAULT_DIRECTION

    override val id: Long get() {
        return lastPosition
    }

    override val type: ContentType get() {
        return direction
    }

    companion object {
        val DEFAULT_DIRECTION = ContentType.EK_HORIZONTAL
    }
}
