/*
 * Models one TV channel entry that can be stored with Java serialization or passed through a
 * Parcel. withFavourite gives a changed copy rather than mutating, and writeToParcel fixes the
 * field order that CREATOR's reader must follow.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TvStream(
    val id: Int,
    val posterUrl: String,
    val thumbUrl: String,
    val isHd: Boolean,
    val name: String,
    val isLocked: Boolean,
    val livePosterUrl: String,
    val hasArchive: Boolean,
    val archiveHours: Int,
    val description: String,
    val isFavourite: Boolean
) : Serializable, Parcelable {

    /**
     * Copies every other field unchanged and leaves this object as it was; the result matches
     * copy(isFavourite = isFavourite).
     */
    fun withFavourite(isFavourite: Boolean): TvStream =
        TvStream(
            id,
            posterUrl,
            thumbUrl,
            isHd,
            name,
            isLocked,
            livePosterUrl,
            hasArchive,
            archiveHours,
            description,
            isFavourite
        )

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TvStream> = ModelParcelCreator(16)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(posterUrl)
        dest.writeString(thumbUrl)
        // Booleans are written as 1 for true and 0 for false.
        dest.writeInt(if (isHd) 1 else 0)
        dest.writeString(name)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeString(livePosterUrl)
        dest.writeInt(if (hasArchive) 1 else 0)
        dest.writeInt(archiveHours)
        dest.writeString(description)
        dest.writeInt(if (isFavourite) 1 else 0)
    }
}
