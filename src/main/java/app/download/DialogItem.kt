/*
 * Holds one dialog row: a title, plus an optional value, icon, selection state and click callback.
 */
package app.download

data class DialogItem(
    val title: String,
    val value: String? = null,
    val iconRes: Int = -1,
    val selected: Boolean? = null,
    val onItemClick: (() -> Unit)? = null
)
