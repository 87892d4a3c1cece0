package app.tvstream.ui

import app.content.ContentType
import app.list.BaseListItem
import app.model.TvSchedule
import app.model.TvStream

data class TvStreamItem(
    val tvStream: TvStream,
    val tvSchedule: TvSchedule?
) : BaseListItem() {

    /**
     * itemId is tvStream.id, so items for the same stream share an id.
     */
    private val streamKey: Long = tvStream.id

    override val itemId: Long
        get() = streamKey

    /**
     * contentType is always TV_STREAM.
     */
    private val type: ContentType = defaultType

    override val contentType: ContentType
        get() = type

    companion object {
        val defaultType: ContentType = ContentType.TV_STREAM
    }
}
