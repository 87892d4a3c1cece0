/*
 * A list row with poster, title and selection flags whose DownloadItem id is its ekId. It carries
 * DownloadDependencies rather than DownloadActions.
 */
package app.downloads.ui

import app.download.DownloadDependencies

data class QuadeVex(
    val posterUrl: String,
    val title: String,
    val isManaged: Boolean,
    val isSelected: Boolean,
    val ekId: Int,
    val downloadHelper: DownloadDependencies,
) : DownloadItem(id = ekId) {
    /**
     * Prints under the label Ek rather than the class name.
     */
    override fun toString(): String =
        "Ek(posterUrl=$posterUrl, title=$title, isManaged=$isManaged, isSelected=$isSelected, ekId=$ekId" +
            ", downloadHelper=$downloadHelper)"
}
