/*
 * A parcelable collection entry whose token is its title; it is rebuilt through
 * CollectionTypeCreator kind 26.
 */
package items

import android.os.Parcel


data class Collection2(val collectionId: Int, val title: String, val rules: List<String>?) : ParcelableToken(
    title) {
    companion object {
        @JvmField
        val CREATOR = CollectionTypeCreator(26)
    }

    override fun getToken(): String {
        return title
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Collection(collectionId=$collectionId, title=$title, rules=$rules)"
    }

    /**
     * The fields are written in the order collectionId, title, then rules, and the reader must
     * take them in that order. A null rules list is passed to writeStringList as is.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(collectionId)
        dest.writeString(title)
        dest.writeStringList(rules)
    }
}
