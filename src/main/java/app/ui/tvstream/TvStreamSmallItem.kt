/*
 * List item wrapping a TvStream. Its id is the stream id converted to Long, and its type is fixed
 * as TV_STREAM_SMALL.
 */
package app.ui.tvstream

import app.model.ContentType
import app.model.TvStream
import listitem.BaseListItem

data class TvStreamSmallItem(
    val tvStream: TvStream,
) : BaseListItem() {

    override val id: Long = tvStream.id.toLong()

    override val type: ContentType = DEFAULT_TYPE

    companion object {
        @JvmField val DEFAULT_TYPE = ContentType.TV_STREAM_SMALL
    }
}
