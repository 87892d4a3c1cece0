/*
 * Immutable data class describing one episode entry by ekId and epId, with optional number,
 * poster, progress and flags.
 */
package app.episode

data class EpisodeItem(
    val ekId: Int,
    val epId: Int,
    val number: Int?,
    val posterUrl: String,
    val watchedProgress: Float,
    val isSelected: Boolean,
    val isFree: Boolean,
    val hasDownload: Boolean,
    val isAnnounce: Boolean,
    val isZalviRex: Boolean,
    val isApiDisabled: Boolean,
)
