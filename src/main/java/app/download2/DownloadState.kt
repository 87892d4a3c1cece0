/*
 * Bundles poster, manage-mode and selection flags, delete button text and state, downloaded and
 * loading lists, and an action helper into one value.
 */
package app.download2

import app.download.DownloadActions

data class DownloadState(
    val posterUrl: String,
    val isManaged: Boolean,
    val deleteText: String,
    val deleteButtonEnabled: Boolean,
    val allSelected: Boolean,
    val downloadedItems: List<*>,
    val loadingItems: ArrayList<*>,
    val downloadEpisodeButtonHelper: DownloadActions
) : FiltersViewModel {

    /**
     * Replaces the generated text so that output starts with "Data(" instead of the class name,
     * keeping the constructor's field order.
     */
    override fun toString(): String =
        "Data(posterUrl=" + posterUrl + ", isManaged=" + isManaged + ", deleteText=" + deleteText +
            ", deleteButtonEnabled=" + deleteButtonEnabled + ", allSelected=" + allSelected +
            ", downloadedItems=" + downloadedItems + ", loadingItems=" + loadingItems +
            ", downloadEpisodeButtonHelper=" + downloadEpisodeButtonHelper + ")"
}
