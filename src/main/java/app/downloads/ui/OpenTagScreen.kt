/*
 * Navigation event carrying the tagId and title of a tag screen to open.
 */
package app.downloads.ui

data class OpenTagScreen(
    val tagId: Int,
    val title: String,
) : NavigationEvent
