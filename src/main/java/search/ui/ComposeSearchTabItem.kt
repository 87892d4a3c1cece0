/*
 * Holds one tab's id, title, optional counter and whether it is selected.
 */
package search.ui

data class ComposeSearchTabItem(
    val tabId: Int,
    val title: String,
    val counter: Int?,
    val selected: Boolean,
)
