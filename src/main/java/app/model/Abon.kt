/*
 * Plain value holder for an id, phone and name, with equality, hashing and text form all built
 * from those three properties, so two instances with equal fields are interchangeable as keys in
 * sets and maps.
 */
package app.model

class Abon(

    val id: Int,
    val phone: String,
    val name: String

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Abon) return false

        if (id != other.id) return false
        if (phone != other.phone) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + phone.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Abon(" +
                "id=" + id + ", " +
                "phone=" + phone + ", " +
                "name=" + name +
                ")"
    }

}
