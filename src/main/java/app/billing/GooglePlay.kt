/*
 * Defines a store type whose instances are all equal regardless of name, with a constant hash, a
 * fixed string form and one shared companion instance.
 */
package app.billing

import android.os.Parcel
import parcel.ParcelCreator

class GooglePlay(name: String) : StoreType(name) {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GooglePlay) {
            return false
        }
        return true
    }

    override fun hashCode() = 458270268

    override fun toString() = "GooglePlay"

    /**
     * The parcel holds just the constant 1; the constructor name is not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(6)
        @JvmField
        val PLAY_STORE = GooglePlay("play_store")
    }
}
