/*
 * Immutable display state for one stream, with poster, progress, title, description, favorites
 * flag, a QuadeVex list and package fields. Of these, title, packageDetails, packageAboutFilm and
 * packageId may be null.
 */
package action

import app.episode.QuadeVex

data class TvContentItem(
    val streamId: Int,
    val posterUrl: String,
    val progress: Float,
    val isZalviRex: Boolean,
    val nextText: String,
    val title: String?,
    val isFavorites: Boolean,
    val description: String,
    val ekList: List<QuadeVex>,
    val packagePosterUrl: String,
    val packageDetails: String?,
    val packageAboutFilm: String?,
    val packageId: Int?,
    val showTvSchedule: Boolean,
)
