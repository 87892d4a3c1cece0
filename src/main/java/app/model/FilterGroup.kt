/*
 * Groups a titled list of Filter objects and writes the whole tree into one Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class FilterGroup(
    val title: String,
    val id: Int,
    val items: List<Filter>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(id)
        // The item count comes first so a reader knows how many inline Filter blocks follow. Two
        // items write 2, then two Filter layouts back to back.
        parcel.writeInt(items.size)

        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<FilterGroup>(6)
    }
}
