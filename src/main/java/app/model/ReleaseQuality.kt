/*
 * Parcelable value pairing a quality type with a size and bitrate, compared, hashed and printed by
 * all three fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.enums.ReleaseQualityType as Quality

class ReleaseQuality(

        @JvmField
        val quality: Quality,
        val size: Long,
        val bitrate: Long

): Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReleaseQuality) return false

        if (quality != other.quality) return false
        if (size != other.size) return false
        if (bitrate != other.bitrate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quality.hashCode()
        // Long.hashCode XORs the upper and lower 32-bit halves into one Int, so the long fits the
        // Int result.
        result = 31 * result + java.lang.Long.hashCode(size)
        result = 31 * result + java.lang.Long.hashCode(bitrate)
        return result
    }

    override fun toString(): String {
        return "ReleaseQuality(" +
                "quality=" + quality + ", " +
                "size=" + size + ", " +
                "bitrate=" + bitrate +
                ")"
    }

    /**
     * Writes the quality as its name string, then size, then bitrate; anything reading this parcel
     * must take them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(quality.name)
        dest.writeLong(size)
        dest.writeLong(bitrate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReleaseQuality> =
                ModelParcelCreator(11)

    }

}
