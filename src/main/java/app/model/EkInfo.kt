package app.model

import app.billing.BuyFrom
import java.util.Date

/**
 * A content card (film or series): its texts, posters, flags, goods, trailer, episodes and seasons.
 */
data class EkInfo(
    val ekId: Int,
    val title: String,
    val titleOrig: String,
    val type: String,
    val posterUrl: String,
    val thumbPosterUrl: String,
    val widePosterUrl: String,
    val thumbWidePosterUrl: String,
    val year: String,
    val kinopoisk: Float,
    val ageRating: String,
    val isHd: Boolean,
    val is3d: Boolean,
    val is4k: Boolean,
    val description: String,
    val genre: String,
    val genres: List<String>,
    val contentTags: String,
    val newEpisodeDate: Date?,
    val isWatchLater: Boolean,
    val isFavourite: Boolean,
    val rating: Int,
    val isDownload: Boolean,
    val trailerEpisode: Episode?,
    val goods: Goods,
    val isEmbedded: Boolean,
    val logotypeUrl: String,
    val updatedAt: Date? = null,
    val tvStream: TvStreamMetadata?,
    val episodes: List<Episode>,
    val seasons: List<Season>,
    val country: String = "",
) {
    /** Where a purchase of this content was started from; set just before the purchase. */
    var buyFrom: BuyFrom = BuyFrom.NONE

    /** The name some code reads the card's id under. */
    val id: Int get() = ekId
}
