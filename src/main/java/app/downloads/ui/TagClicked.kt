/*
 * Click event carrying the tagId and title of the clicked tag.
 */
package app.downloads.ui

data class TagClicked(
    val tagId: Int,
    val title: String,
) : ClickEvent
