package filter

/**
 * The hash depends on the contents of items, so changing the list after hashing changes hashCode.
 */
data class FilterListItem(
    val id: Int,
    val title: String,
    val items: ArrayList<*>
) {
    // 1231 is the hash of the always-true isSelectable flag
    override fun hashCode(): Int = ((id * 31 + title.hashCode()) * 31 + items.hashCode()) * 31 + 1231

    /**
     * Reports isSelectable=true even though no such property is stored.
     */
    override fun toString(): String = "FilterListItem(id=$id, title=$title, items=$items, isSelectable=true)"
}
