/*
 * Describes one push notification setting. The generated equals still compares all four fields,
 * matching the fields the custom hash uses.
 */
package app.model

data class PushPermission(val name: String, val title: String, val id: Int, val isActive: Boolean) {

    // Text and hash list the id first.
    override fun toString() = "PushPermission(id=$id, name=$name, title=$title, isActive=$isActive)"

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + title.hashCode()
        return 31 * result + isActive.hashCode()
    }
}
