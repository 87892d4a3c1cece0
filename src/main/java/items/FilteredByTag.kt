/*
 * A parcelable tag filter, whose token is the title; it is rebuilt through CollectionTypeCreator
 * kind 29.
 */
package items

import android.os.Parcel


data class FilteredByTag(val tagId: String, private val title: String) : ParcelableToken(title) {
    companion object {
        @JvmField
        val CREATOR = CollectionTypeCreator(29)
    }

    override fun getToken(): String{
        return title
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The tagId is written before the title, and the reader must keep this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagId)
        dest.writeString(title)
    }
}
