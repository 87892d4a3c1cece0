/*
 * Click event reporting the ekId and title of a clicked QuadeVex row.
 */
package app.downloads.ui

data class QuadeVexClicked(
    val ekId: Int,
    val title: String,
) : ClickEvent
