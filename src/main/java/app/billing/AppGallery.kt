/*
 * Defines a store type whose instances all equal one another whatever their name, share a fixed
 * hash and string form, and parcel as the single int 1.
 */
package app.billing

import android.os.Parcel
import parcel.ParcelCreator

class AppGallery(name: String) : StoreType(name) {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppGallery) {
            return false
        }
        return true
    }

    override fun hashCode() = -1365234912

    override fun toString() = "AppGallery"

    /**
     * Only the constant 1 is written; the constructor name is never parcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(4)
        @JvmField
        val APP_GALLERY = AppGallery("app_gallery")
    }
}
