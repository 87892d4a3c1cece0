/*
 * Describes one downloaded release with its progress, playback position, DRM data and state, and
 * passes it between Android components as a Parcelable. Equality and hashing are written by hand
 * so that the action and license byte arrays compare by content and some fields are ignored.
 * writeToParcel fixes the field order that the reader behind CREATOR must follow. getFormattedSize
 * turns the optional quality's byte size into display text.
 */
package app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.Formatter
import java.util.Date

data class DownloadedRelease(
    val ekId: Int,
    val epId: Int,
    val percentage: Float,
    val remainingTime: Long,
    val url: String,
    val ekTitle: String,
    val episodeTitle: String,
    val posterUrl: String,
    val rating: Float,
    val year: String,
    val genre: String,
    val action: ByteArray,
    val drmExtra: DrmExtra?,
    val license: ByteArray,
    val vendorName: String,
    val downloadState: DownloadState,
    val isOldVersion: Boolean,
    val lastUpdate: Date,
    val position: Int,
    val duration: Int,
    val releaseQuality: ReleaseQuality?,
    val lastErrorDate: Date?,
    val type: ReleaseType,
    /** Height of the downloaded video track; not stored. */
    val height: Int = 0
) : Parcelable {
    /**
     * Returns empty text when releaseQuality or its size is null or the size is zero or negative,
     * so callers can show it without null checks; otherwise the platform formatter turns the byte
     * count into a localized size string.
     */
    fun getFormattedSize(context: Context) = releaseQuality?.size?.let { size ->
        if (size > 0) {
            Formatter.formatFileSize(context, size)
        } else null
    }.orEmpty()

    // lastErrorDate and type are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // height is not compared either, so releases that differ only in height, lastErrorDate or
        // type count as equal.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadedRelease

        if (ekId != other.ekId) return false
        if (epId != other.epId) return false
        if (percentage != other.percentage) return false
        if (remainingTime != other.remainingTime) return false
        if (url != other.url) return false
        if (ekTitle != other.ekTitle) return false
        if (episodeTitle != other.episodeTitle) return false
        if (posterUrl != other.posterUrl) return false
        if (rating != other.rating) return false
        if (year != other.year) return false
        if (genre != other.genre) return false
        // Byte arrays need contentEquals; a plain != would compare array identity and make two
        // copies of the same bytes unequal.
        if (!action.contentEquals(other.action)) return false
        if (drmExtra != other.drmExtra) return false
        if (!license.contentEquals(other.license)) return false
        if (vendorName != other.vendorName) return false
        if (downloadState != other.downloadState) return false
        if (isOldVersion != other.isOldVersion) return false
        if (lastUpdate != other.lastUpdate) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (releaseQuality != other.releaseQuality) return false

        return true
    }

    /**
     * Mixes exactly the fields equals checks, so equal releases hash alike; the arrays use content
     * hashes, and a null drmExtra or releaseQuality adds 0.
     */
    override fun hashCode(): Int {
        var result = ekId
        result = 31 * result + epId
        result = 31 * result + percentage.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + ekTitle.hashCode()
        result = 31 * result + episodeTitle.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + action.contentHashCode()
        result = 31 * result + (drmExtra?.hashCode() ?: 0)
        result = 31 * result + license.contentHashCode()
        result = 31 * result + vendorName.hashCode()
        result = 31 * result + downloadState.hashCode()
        result = 31 * result + isOldVersion.hashCode()
        result = 31 * result + lastUpdate.hashCode()
        result = 31 * result + position
        result = 31 * result + duration
        result = 31 * result + (releaseQuality?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The reader must take values back in exactly the order writeToParcel writes them; adding,
         * removing or reordering a write without changing the reader shifts every later field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadedRelease> = ModelParcelCreator(28)
    }

    override fun describeContents() = 0
    @Suppress("ComplexMethod")
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(ekId)
        writeInt(epId)
        writeFloat(percentage)
        writeLong(remainingTime)
        writeString(url)
        writeString(ekTitle)
        writeString(episodeTitle)
        writeString(posterUrl)
        writeFloat(rating)
        writeString(year)
        writeString(genre)
        writeByteArray(action)
        // A 0 or 1 marker comes before the optional DrmExtra so the reader knows whether its
        // fields follow; with 0, nothing else is written for it.
        if (drmExtra == null) {
            writeInt(0)
        } else {
            writeInt(1)
            drmExtra.writeToParcel(dest, flags)
        }
        writeByteArray(license)
        writeString(vendorName)
        // Enums travel as their constant names, so a parcel holding a name the current enum no
        // longer has cannot be turned back into a constant.
        writeString(downloadState.name)
        writeInt(if (isOldVersion) 1 else 0)
        // Dates go through Java serialization; lastErrorDate may be null here.
        writeSerializable(lastUpdate)
        writeInt(position)
        writeInt(duration)
        if (releaseQuality == null) {
            writeInt(0)
        } else {
            writeInt(1)
            releaseQuality.writeToParcel(dest, flags)
        }
        writeSerializable(lastErrorDate)
        writeString(type.name)
    }
}
