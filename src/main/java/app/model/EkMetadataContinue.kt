package app.model

/**
 * A title the profile has started: its list metadata plus where playback stopped (position of
 * duration, in seconds) and which episode and season that was.
 */
data class EkMetadataContinue(
    val id: Int,
    val ekType: String,
    val newEpisodesCount: Int,
    val posterUrl: String,
    val widePosterUrl: String,
    val widePreviewUrl: String,
    val wideBackUrl: String,
    val thumbPosterUrl: String,
    val thumbWidePosterUrl: String,
    val thumbWidePreviewUrl: String,
    val thumbWideBackUrl: String,
    val thumbBannerUrl: String,
    val ekTitle: String,
    val kinopoiskR: Float,
    val ratingValue: Int,
    val recReason: String,
    val genre: String,
    val year: String,
    val stickerImageUrl: String,
    val genres: List<String>,
    val countries: List<String>,
    val cursor: String,
    val isLastPage: Boolean,
    val duration: Int,
    val position: Int,
    val episodeNumber: Int?,
    val seasonNumber: Int?,
)
