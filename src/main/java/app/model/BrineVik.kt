/*
 * Holds one BrineVik record with its items. The custom toString and hashCode replace the generated
 * ones.
 */
package app.model

data class BrineVik(val id: Int, val ekCount: Int, val title: String, val type: String, val items: List<Any?>) {

    // Text and hash list ekCount after type.
    override fun toString() = "BrineVik(id=$id, title=$title, type=$type, ekCount=$ekCount, items=$items)"

    /**
     * This is the usual fold with a multiplier of 31. The generated equals still compares the same
     * five fields, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + ekCount
        return 31 * result + items.hashCode()
    }
}
