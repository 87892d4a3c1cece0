/*
 * Holds one search suggestion as a list item of the search-hint type, together with the typed
 * query and two scale factors. Its id is derived from the hash of the hint id. Equality and
 * hashing cover all four fields. Floats are compared with compareTo and toBits, so NaN equals NaN
 * while 0.0 and -0.0 differ.
 */
package normedex

import listitem.BaseListItem
import app.model.ContentType
import app.model.SearchHint

class SearchHintItem(
    val searchHint: SearchHint,
    val searchString: String,
    val scale: Float,
    val tvScale: Float,
) : BaseListItem() {
    private val itemId: Long = searchHint.id.hashCode().toLong()
    private val viewType: ContentType = DEFAULT_VIEW_TYPE

    override val id: Long get() {
        return itemId
    }

    override val type: ContentType get() {
        return viewType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHintItem) return false

        if (searchHint != other.searchHint) return false
        if (searchString != other.searchString) return false
        if (scale.compareTo(other.scale) != 0) return false
        if (tvScale.compareTo(other.tvScale) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchHint.hashCode()
        // Standard 31-multiplier chaining: with a hint hash of 1 and a string hash of 2, the
        // result after this step is 33.
        result = 31 * result + searchString.hashCode()
        result = 31 * result + scale.toBits()
        result = 31 * result + tvScale.toBits()
        return result
    }

    override fun toString(): String {
        return "SearchHintItem(searchHint=$searchHint, searchString=$searchString, scale=$scale, tvScale=$tvScale)"
    }


    companion object {
        val DEFAULT_VIEW_TYPE: ContentType = ContentType.SEARCH_HINT
    }
}
