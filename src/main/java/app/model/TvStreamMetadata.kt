/*
 * Holds a stream's id, name, poster URL, a cursor string and a last-page flag, and writes them to
 * a Parcel in declaration order, with the flag as 1 or 0.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class TvStreamMetadata(
    val id: Int,
    val name: String,
    val posterUrl: String,
    val cursor: String,
    val isLastPage: Boolean
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TvStreamMetadata> = ModelParcelCreator(17)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(posterUrl)
        dest.writeString(cursor)
        dest.writeInt(if (isLastPage) 1 else 0)
    }

    override fun describeContents() = 0
}
