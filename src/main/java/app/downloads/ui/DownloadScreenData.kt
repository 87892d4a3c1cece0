/*
 * Holds one immutable snapshot of the downloads screen as a ScreenState. Being a data class, its
 * equality compares all eight properties, including the two helper objects.
 */
package app.downloads.ui

import app.download.DownloadActions
import app.download.DownloadDependencies

data class DownloadScreenData(
    val tags: List<Any>,
    val isManaged: Boolean,
    val deleteText: String,
    val deleteButtonEnabled: Boolean,
    val allSelected: Boolean,
    val downloadedItems: ArrayList<Any>,
    val downloadHelper: DownloadDependencies,
    val downloadEpisodeButtonHelper: DownloadActions,
) : ScreenState {
    /**
     * Prints under the label Data rather than the class name, listing every property.
     */
    override fun toString(): String =
        "Data(tags=$tags, isManaged=$isManaged, deleteText=$deleteText, deleteButtonEnabled=$deleteButtonEnabled" +
            ", allSelected=$allSelected, downloadedItems=$downloadedItems, downloadHelper=$downloadHelper" +
            ", downloadEpisodeButtonHelper=$downloadEpisodeButtonHelper)"
}
