/*
 * A parcelable subscription package list, identified by packageId, whose token is its title. It is
 * rebuilt through CollectionTypeCreator kind 1, and the nullable button text is written even when
 * absent.
 */
package items

import android.os.Parcel

data class SubscriptionEkList(val packageId: Int, val title: String, val subscribeButtonText: String?) : ParcelableToken(
    title) {
    companion object {
        @JvmField
        val CREATOR = CollectionTypeCreator(1)
    }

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
     * This order must match CollectionTypeCreator kind 1, which reads packageId, title and then
     * subscribeButtonText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(packageId)
        dest.writeString(title)
        dest.writeString(subscribeButtonText)
    }
}
