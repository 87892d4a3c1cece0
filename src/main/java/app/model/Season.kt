/*
 * Data class holding one season and its episodes, with a hand-written parcel layout.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Season(

        val id: Int,
        val number: Int,
        val description: String,
        val isSelected: Boolean,
        val selectedEpisodeId: Int,
        val episodes: List<Episode>

): Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(number)
        dest.writeString(description)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(selectedEpisodeId)

        // The count goes first so a reader knows how many episode records follow; an empty list
        // writes just 0. Each episode writes its own fields inline, with no class marker.
        val size = episodes.size
        dest.writeInt(size)
        for (i in 0 until size) {
            episodes[i].writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Season> =
                ModelParcelCreator(13)

    }

}
