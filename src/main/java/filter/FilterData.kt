/*
 * FilterState holding filter groups; its toString prints the name Data.
 */
package filter

data class FilterData(val filterGroups: List<*>) : FilterState {
    override fun toString(): String = "Data(filterGroups=$filterGroups)"
}
