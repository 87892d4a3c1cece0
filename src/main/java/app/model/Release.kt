/*
 * Describes one playable release, with its links, DRM data, download progress, type and quality,
 * and turns it into an Android Parcel and back. writeToParcel and createFromParcel share one fixed
 * field order. Each nullable nested value is preceded by an int flag, 1 for present and 0 for
 * absent, and the reader checks that flag before reading the value.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Release(val ekId: Int, val epId: Int, val contentUrl: String, val smartTvUrl: String, val originalUrl: String, val title: String, val posterUrl: String,
                   val contentTags: String, val vendorName: String, val isDrm: Boolean, val drmExtra: DrmExtra?, val downloadPercentage: Float,
                   val previewTime: Int?, val type: ReleaseType, val availableReleaseQuality: AvailableReleaseQuality?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(ekId)
        writeInt(epId)

        writeString(contentUrl)
        writeString(smartTvUrl)
        writeString(originalUrl)
        writeString(title)
        writeString(posterUrl)
        writeString(contentTags)
        writeString(vendorName)
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        writeInt(if (isDrm) 1 else 0)

        // A flag of 0 alone means there is no DrmExtra. After a flag of 1, DrmExtra writes its own
        // fields here, and its CREATOR must read exactly those fields back.
        if (drmExtra == null) {
            writeInt(0)
        } else {
            writeInt(1)

            drmExtra.writeToParcel(dest, flags)
        }

        writeFloat(downloadPercentage)

        // For example, a previewTime of 30 writes 1 and then 30, while null writes only 0.
        if (previewTime == null) {
            writeInt(0)
        } else {
            writeInt(1)

            writeInt(previewTime)
        }

        // The enum is stored as its constant name and rebuilt with valueOf, which throws for a
        // name the enum does not have.
        writeString(type.name)

        if (availableReleaseQuality == null) {
            writeInt(0)
        } else {
            writeInt(1)

            availableReleaseQuality.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Release> {

        override fun createFromParcel(source: Parcel) = with(source) {
            // The reads mirror writeToParcel step for step, and reading any value out of order
            // shifts every value after it.
            val ekId = readInt()
            val epId = readInt()

            val contentUrl = readString()!!
            val smartTvUrl = readString()!!
            val originalUrl = readString()!!
            val title = readString()!!
            val posterUrl = readString()!!
            val contentTags = readString()!!
            val vendorName = readString()!!
            val isDrm = readInt() == 1

            // Kotlin evaluates arguments from left to right, so the reads inside this call follow
            // parcel order: DRM flag and data, percentage, preview flag and value, type name, then
            // quality flag and data.
            Release(ekId, epId, contentUrl, smartTvUrl, originalUrl, title, posterUrl, contentTags, vendorName, isDrm,
                    when (readInt()) {
                                1 -> DrmExtra.CREATOR.createFromParcel(source)
                                else -> null
                            }, readFloat(), when (readInt()) {
                                            // Only a flag of 1 is followed by a stored int, and
                                            // any other flag gives null without reading further.
                                            1 -> readInt()
                                            else -> null
                                        },
                type = ReleaseType.valueOf(readString()!!),
                availableReleaseQuality = when (readInt()) {
                            // This is the last value in the parcel; its flag works the same way as
                            // the DRM flag above.
                            1 -> AvailableReleaseQuality.CREATOR.createFromParcel(source)
                            else -> null
                                                                                        })
        }

        override fun newArray(size: Int) = arrayOfNulls<Release>(size)
    }
}
