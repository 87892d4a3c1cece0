/*
 * Pairs a billing status with an optional error and parcels them in a fixed order: the status enum
 * name first, then the error, which may be null.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.error.ApiException2 as ApiException
import parcel.ParcelCreator

data class BillingResult(
    val status: BillingStatus,
    val error: ApiException?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(3)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        dest.writeParcelable(error, flags)
    }
}
