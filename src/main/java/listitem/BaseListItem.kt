package listitem

import app.model.ContentType

/**
 * An item of the block lists: [id] is its stable id in the adapter, [type] its view type.
 */
abstract class BaseListItem {
    abstract val id: Long
    abstract val type: ContentType

    /** The paged lists' page that loaded the item, whether it is selected, and whether the list shows it (app.actor2.ActorViewModel). */
    var page: String? = null
    var selected = false
    open val isActive: Boolean get() = true
}
