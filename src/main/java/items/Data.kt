/*
 * A list item holding a subscribe button text, items and optional tags, with its own hash over all
 * three fields.
 */
package items

data class Data(
    val subscribeButtonText: String?,
    val items: List<*>,
    val tags: List<*>?
) : ListItem {
    override fun hashCode(): Int {
        // Each field is folded in by multiplying by 31. A null tags or button text adds 0, so with
        // both null the result is items.hashCode() * 961.
        var result = items.hashCode()
        result = result * 31 + (tags?.hashCode() ?: 0)
        result = result * 31 + (subscribeButtonText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Data(items=$items, tags=$tags, subscribeButtonText=$subscribeButtonText)"
    }
}
