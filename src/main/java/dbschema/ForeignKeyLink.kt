package dbschema

/**
 * One row of PRAGMA foreign_key_list: column [from] of foreign key [id] refers to column [to];
 * [sequence] is the column's place in a key of several columns. Rows sort by key, then place.
 */
class ForeignKeyLink(val from: String, val id: Int, val sequence: Int, val to: String) : Comparable<ForeignKeyLink> {
    override fun compareTo(other: ForeignKeyLink): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}
