/*
 * Immutable tag made of an id and a name, compared and hashed over both fields together.
 */
package app.model

class Tag(
    val id: Int,
    val name: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tag) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, 31 * id + name hash, so equal tags always share a hash.
        return 31 * id + name.hashCode()
    }

    override fun toString(): String {
        return "Tag(id=$id, name=$name)"
    }
}
