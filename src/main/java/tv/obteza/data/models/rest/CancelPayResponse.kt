/*
 * Gson-mapped cancel result that implements Parcelable by hand. createFromParcel must read fields
 * in exactly the order writeToParcel writes them, or every later value shifts.
 */
package tv.obteza.data.models.rest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelPayResponse(
    @SerializedName("status") var status: String,
    @SerializedName("message") var message: String?,
    @SerializedName("package_id") var packageId: Int?
) : Parcelable {

    /** Written as status, message, then packageId as a presence flag and its value. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(message)
        // A Parcel has no nullable int, so a 0/1 flag comes first; a null packageId writes only
        // the 0.
        dest.writeInt(if (packageId == null) 0 else 1)
        packageId?.let { dest.writeInt(it) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelPayResponse> {
            override fun createFromParcel(source: Parcel) = CancelPayResponse(
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CancelPayResponse>(size)
        }
    }
}
