/*
 * Describes one episode row for the downloads list, with its poster, progress, selection and
 * download flags.
 */
package app.downloads.ui

import app.download.DownloadActions

/**
 * The DownloadItem id is taken from ekId, not epId, so episodes sharing an ekId get equal ids.
 */
data class EpisodeItem(
    val posterUrl: String,
    val title: String,
    val watchedProgress: Float,
    val isManaged: Boolean,
    val isSelected: Boolean,
    val ekId: Int,
    val epId: Int,
    val isDownloaded: Boolean,
    val downloadEpisodeButtonHelper: DownloadActions,
) : DownloadItem(id = ekId) {
    /**
     * Prints under the label Episode, listing all nine properties.
     */
    override fun toString(): String =
        "Episode(posterUrl=$posterUrl, title=$title, watchedProgress=$watchedProgress, isManaged=$isManaged" +
            ", isSelected=$isSelected, ekId=$ekId, epId=$epId, isDownloaded=$isDownloaded" +
            ", downloadEpisodeButtonHelper=$downloadEpisodeButtonHelper)"
}
