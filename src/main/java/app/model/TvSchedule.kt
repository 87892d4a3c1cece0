/*
 * Immutable TV schedule entry with a stream id, title, description, poster and announce urls,
 * start and end air dates and a year string, plus value equality and an Android Parcel form.
 * writeToParcel writes the fields in declaration order and sends the two Date values through Java
 * serialization. The CREATOR reads them back in the same order and casts each serialized value to
 * Date.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class TvSchedule(
    val streamId: Int,
    val title: String,
    val description: String,
    val posterUrl: String,
    val tvAirDateStart: Date,
    val tvAirDateEnd: Date,
    val year: String,
    val announceUrl: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvSchedule) return false
        if (streamId != other.streamId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (posterUrl != other.posterUrl) return false
        // Dates compare through Date.equals, which checks their millisecond time values.
        if (tvAirDateStart != other.tvAirDateStart) return false
        if (tvAirDateEnd != other.tvAirDateEnd) return false
        if (year != other.year) return false
        if (announceUrl != other.announceUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = streamId
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + tvAirDateStart.hashCode()
        result = 31 * result + tvAirDateEnd.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + announceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvSchedule(streamId=$streamId, title=$title, description=$description, posterUrl=$posterUrl, " +
            "tvAirDateStart=$tvAirDateStart, tvAirDateEnd=$tvAirDateEnd, year=$year, announceUrl=$announceUrl)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(streamId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(posterUrl)
        // writeSerializable stores the Date as a serialized object, and readSerializable in the
        // CREATOR restores it as a new Date instance.
        dest.writeSerializable(tvAirDateStart)
        dest.writeSerializable(tvAirDateEnd)
        dest.writeString(year)
        dest.writeString(announceUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TvSchedule> {
            override fun createFromParcel(parcel: Parcel): TvSchedule {
                // The read order mirrors writeToParcel. The !! on each string throws
                // NullPointerException when a null string is read, and the as Date cast throws
                // when the value read is null or is not a Date.
                return TvSchedule(parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<TvSchedule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
