/*
 * Holds playback state (position, duration, titles, volume, mode, content and media type) and
 * copies it to and from an Android Parcel. Reads mirror the write order exactly because Device
 * embeds this data in the middle of its own fields, so any mismatch would misalign Device's later
 * reads.
 */
package app.device3

import android.os.Parcel
import android.os.Parcelable

data class PlayerStatus(
    val position: Int,
    val duration: Int,
    val title: String,
    val subtitle: String,
    val volume: Float,
    val volumeNumber: Int,
    val playerState: DeviceMode,
    val contentId: String,
    val posterUrl: String,
    val mediaType: MediaType2
) : Parcelable {

    /**
     * Missing strings become empty. playerState and mediaType need a written enum name, and a null
     * or unknown one makes the !! or valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        position = parcel.readInt(),
        duration = parcel.readInt(),
        title = parcel.readString() ?: "",
        subtitle = parcel.readString() ?: "",
        volume = parcel.readFloat(),
        volumeNumber = parcel.readInt(),
        playerState = DeviceMode.valueOf(parcel.readString()!!),
        contentId = parcel.readString() ?: "",
        posterUrl = parcel.readString() ?: "",
        mediaType = MediaType2.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(duration)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeFloat(volume)
        dest.writeInt(volumeNumber)
        dest.writeString(playerState.name)
        dest.writeString(contentId)
        dest.writeString(posterUrl)
        dest.writeString(mediaType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayerStatus> {
        override fun createFromParcel(parcel: Parcel): PlayerStatus = PlayerStatus(parcel)
        override fun newArray(size: Int): Array<PlayerStatus?> = arrayOfNulls(size)
    }
}
