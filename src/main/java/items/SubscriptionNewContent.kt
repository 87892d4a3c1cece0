/*
 * A parcelable new-content list for a subscription collection, identified by collectionId, whose
 * token is its title. It is rebuilt through CollectionTypeCreator kind 2, and the nullable button
 * text is written even when absent.
 */
package items

import android.os.Parcel

data class SubscriptionNewContent(val collectionId: Int, val title: String, val subscribeButtonText: String?) : ParcelableToken(title) {
    /**
     * The token is the title, the same value handed to the ParcelableToken constructor.
     */
    override fun getToken(): String {
        return title
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match CollectionTypeCreator kind 2, which reads collectionId, title and then
     * subscribeButtonText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(collectionId)
        dest.writeString(title)
        dest.writeString(subscribeButtonText)
    }
    companion object {
        @JvmField
        val CREATOR = CollectionTypeCreator(2)
    }
}
