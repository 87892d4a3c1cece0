/*
 * Defines a store type that compares equal to any other CloudPayments instance, has a fixed hash
 * and string form, and keeps one shared instance in its companion.
 */
package app.billing

import android.os.Parcel
import parcel.ParcelCreator

class CloudPayments(name: String) : StoreType(name) {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CloudPayments) {
            return false
        }
        return true
    }

    override fun hashCode() = 1339814784

    override fun toString() = "CloudPayment"

    /**
     * Only the constant 1 goes into the parcel, so the name given to the constructor is not
     * carried across.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(5)
        @JvmField
        val CLOUD_PAYMENTS =  CloudPayments("cloud_payments")
    }
}
