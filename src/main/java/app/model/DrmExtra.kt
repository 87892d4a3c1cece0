/*
 * Carries a DRM type, license server and extra string, all nullable, through Android Parcels; this
 * class does the writing and the shared creator does the rebuilding.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DrmExtra(
    val type: String?,
    val licenseServer: String?,
    val extra: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes the three fields in declaration order, nulls included; the reader must take them back
     * in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(licenseServer)
        dest.writeString(extra)
    }

    companion object {
        // Shared creator; the index selects which type it builds.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DrmExtra> = ModelParcelCreator<DrmExtra>(29) as Parcelable.Creator<DrmExtra>
    }
}
