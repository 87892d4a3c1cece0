/*
 * Wraps a TV stream and its nullable schedule entry as a list item, with the stream id as a Long
 * id and a fixed TV stream type.
 */
package app.tvstream.ui

import app.model.ContentType
import listitem.BaseListItem
import app.model.TvSchedule
import app.model.TvStream

data class TvStreamItem(
    val tvStream: TvStream,
    val tvSchedule: TvSchedule?
) : BaseListItem() {

    private val streamKey: Long = tvStream.id.toLong()

    override val id: Long
        get() = streamKey

    private val contentType: ContentType = DEFAULT_TYPE

    override val type: ContentType
        get() = contentType

    companion object {
        @JvmField val DEFAULT_TYPE: ContentType = ContentType.TV_STREAM
    }
}
