/*
 * Filter tagged with its group id and title; toString prints FilterItem.
 */
package filter

import app.model.Filter

data class FilterItem2(
    val groupId: Int,
    val groupTitle: String,
    val filter: Filter
) {
    override fun toString(): String = "FilterItem(groupId=$groupId, groupTitle=$groupTitle, filter=$filter)"
}
