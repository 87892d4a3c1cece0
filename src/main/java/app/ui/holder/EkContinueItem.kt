package app.ui.holder

import app.model.HistoryItem
import app.ui.items.BaseListItem
import app.ui.list.ContentType

class EkContinueItem(val ekMetadataContinue: HistoryItem, val isCompleted: Boolean): BaseListItem() {
    /**
     * Read once at construction; later changes to the history item's position are not seen.
     */
    private val lastPosition: Long = ekMetadataContinue.lastPosition
    /**
     * Always the horizontal type, because no constructor argument sets another value.
     */
    private val direction: ContentType = DEFAULT_DIRECTION

    override fun getLastPosition(): Long {
        return lastPosition
    }

    override fun getDirection(): ContentType {
        return direction
    }

    companion object {
        val DEFAULT_DIRECTION = ContentType.EK_HORIZONTAL
    }
}
