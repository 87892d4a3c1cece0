/*
 * Holds one season's id, number and episode list, whose elements are untyped.
 */
package app.model

data class DownloadedSeason(
    val id: Int,
    val number: Int,
    val episodes: List<*>,
)
