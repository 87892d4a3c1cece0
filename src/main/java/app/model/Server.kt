/*
 * Name and address pair with a mutable selection flag that takes part in equality, hashing and
 * text form.
 */
package app.model

class Server(

    val name: String,
    val ip: String

) {

    /**
     * Flipping this flag changes equals and hashCode, so a server stored in a hash set or map can
     * no longer be found.
     */
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Server) return false

        if (name != other.name) return false
        if (ip != other.ip) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + ip.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "Server(" +
                "name=" + name + ", " +
                "ip=" + ip + ", " +
                "isSelected=" + isSelected +
                ")"
    }

}
