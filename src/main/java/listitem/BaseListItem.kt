package listitem

import app.model.ContentType

/**
 * An item of the block lists: [id] is its stable id in the adapter, [type] its view type.
 */
abstract class BaseListItem {
    abstract val id: Long
    abstract val type: ContentType
}
