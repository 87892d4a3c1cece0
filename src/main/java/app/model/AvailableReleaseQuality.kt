/*
 * Holds up to three optional ReleaseQuality values, one per quality tier, with value equality and
 * an Android Parcel form. writeToParcel writes each tier as an int presence flag (1 or 0) and,
 * only when the tier is present, that ReleaseQuality's own parcel data after it. The CREATOR reads
 * the tiers back in the same sd, hd, fhd order, so the writer and the reader must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Any tier may be null, meaning that quality is absent.
 */
class AvailableReleaseQuality(
    val sdQuality: ReleaseQuality?,
    val hdQuality: ReleaseQuality?,
    val fhdQuality: ReleaseQuality?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableReleaseQuality) return false
        if (sdQuality != other.sdQuality) return false
        if (hdQuality != other.hdQuality) return false
        if (fhdQuality != other.fhdQuality) return false
        return true
    }

    override fun hashCode(): Int {
        // A null tier adds 0, so an instance with all three tiers null hashes to 0; with sd null
        // and hd hashing to h, the value after the hd step is 31 * 0 + h = h.
        var result = sdQuality?.hashCode() ?: 0
        result = 31 * result + (hdQuality?.hashCode() ?: 0)
        result = 31 * result + (fhdQuality?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailableReleaseQuality(sd=$sdQuality, hd=$hdQuality, fhd=$fhdQuality)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag is written even for a null tier, so the reader can tell an absent tier from a
        // present one before reading any nested data.
        if (sdQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sdQuality.writeToParcel(dest, flags)
        }
        if (hdQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hdQuality.writeToParcel(dest, flags)
        }
        if (fhdQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fhdQuality.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableReleaseQuality> = object : Parcelable.Creator<AvailableReleaseQuality> {
            override fun createFromParcel(source: Parcel): AvailableReleaseQuality {
                // Only a flag equal to 1 starts a nested read; any other value yields null and
                // reads nothing more for that tier.
                val sdQuality = if (source.readInt() == 1) { ReleaseQuality.CREATOR.createFromParcel(source) } else { null }
                val hdQuality = if (source.readInt() == 1) { ReleaseQuality.CREATOR.createFromParcel(source) } else { null }
                val fhdQuality = if (source.readInt() == 1) { ReleaseQuality.CREATOR.createFromParcel(source) } else { null }

                return AvailableReleaseQuality(sdQuality, hdQuality, fhdQuality)
            }

            override fun newArray(size: Int): Array<AvailableReleaseQuality?> {
                return arrayOfNulls(size)
            }
        }
    }
}
