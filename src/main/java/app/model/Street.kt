/*
 * Id and name pair compared and hashed by both fields; for example id 3 with a name hashing to h
 * gives hash 93 + h.
 */
package app.model

class Street(

    val id: Int,
    val name: String

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Street) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Street(" +
                "id=" + id + ", " +
                "name=" + name +
                ")"
    }

}
