/*
 * Defines a store type that equals every other YooKassa instance, with a fixed hash and string
 * form and one shared companion instance.
 */
package app.billing

import android.os.Parcel
import parcel.ParcelCreator

class YooKassa(name: String) : StoreType(name) {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is YooKassa) {
            return false
        }
        return true
    }

    override fun hashCode() = -2009261759

    override fun toString() = "YooKassa"

    /**
     * Only the constant 1 is parcelled; the constructor name is left out.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(7)
        @JvmField val YOO_KASSA = YooKassa("yandex_kassa")
    }
}
