package app.tvlist

import app.model.ContentType
import listitem.BaseListItem

/** The "all channels" tile that ends a TV channels block with more channels than it shows. */
class TvListItem(id: Int, val title: String, val brineVikType: String) : BaseListItem() {
    override val id: Long = id.toLong()
    override val type: ContentType = DEFAULT_TYPE

    companion object {
        @JvmField val DEFAULT_TYPE = ContentType.TV_ALL_LIST_ITEM
    }
}
