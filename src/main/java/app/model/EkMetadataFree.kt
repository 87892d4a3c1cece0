package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A free title played in an embedded page.
 */
@Parcelize
data class EkMetadataFree(
    val id: Int,
    val title: String,
    val titleOrig: String,
    val type: String,
    val posterUrl: String,
    val ageRating: Int,
    val embeddedUrl: String,
    val year: String,
    val stickerImageUrl: String,
    val partnerLabel: String,
    val cursor: String,
    val isLastPage: Boolean,
) : Parcelable
