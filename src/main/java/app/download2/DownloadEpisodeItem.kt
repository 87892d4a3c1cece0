/*
 * Holds one episode row's flags, poster, title, watch progress and identifiers.
 */
package app.download2

data class DownloadEpisodeItem(
    val isManaged: Boolean,
    val isSelected: Boolean,
    val posterUrl: String,
    val title: String,
    val watchProgress: Float,
    val ekId: Int,
    val epId: Int,
    val isDownloaded: Boolean
)
