/*
 * A parcelable filter selection made of filter groups, whose token is the title; it is rebuilt
 * through CollectionTypeCreator kind 28.
 */
package items

import android.os.Parcel
import app.model.FilterGroup


data class Filtered(val filterItems: List<FilterGroup>, private val title: String) : ParcelableToken(title) {
    companion object {
        @JvmField
        val CREATOR = CollectionTypeCreator(28)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getToken(): String {
        return title
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many groups follow. An empty list writes 0
        // and then the title.
        dest.writeInt(filterItems.size)
        filterItems.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(title)
    }
}
