/*
 * Bundles one item's details, untyped episode and season lists, and its DownloadedRelease entries.
 */
package app.model

data class DownloadedEkInfo(
        val id: Int,
        val title: String,
        val posterUrl: String,
        val type: String,
        val packageId: Int,
        val episodes: List<*>,
        val seasons: List<*>,
        val downloadedReleases: List<DownloadedRelease>
)
