/*
 * Navigation event carrying an ekId and title for opening the download episodes screen.
 */
package app.downloads.ui

data class OpenDownloadEpisodesScreen(
    val ekId: Int,
    val title: String,
) : NavigationEvent
