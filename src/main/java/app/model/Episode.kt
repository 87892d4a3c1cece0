/*
 * Describes one episode: its order, titles, posters, duration, studios, and its watched, free,
 * download and announce flags, with @Parcelize making it Parcelable so it can travel in a Bundle.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Episode (
    val id: Int,
    val orderNumber: Int,
    val title: String,
    val titleOrig: String,
    val posterUrl: String,
    val duration: Int,
    val studios: List<String>,
    val devTypes: List<String>,
    val isWatched: Boolean,
    val isFree: Boolean,
    val position: Int,
    val watchId: String,
    val ekPosterUrl: String,
    val isDownload: Boolean,
    val isAnnounce: Boolean,
    val posters: List<Poster>
): Parcelable
