/*
 * Holds one device's identity, connection type, name, player status, flags and address, and copies
 * them to an Android Parcel in a fixed field order. The Parcel constructor reads back in exactly
 * that order, so reordering either side shifts every later read.
 */
package app.device3

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val id: String,
    val connectionType: ConnectionType,
    val name: String,
    val playerStatus: PlayerStatus,
    val isOnline: Boolean,
    val isControlled: Boolean,
    val address: String
) : Parcelable {

    /**
     * Null strings come back as empty. The connection type must be a written ConnectionType name,
     * or valueOf or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        connectionType = ConnectionType.valueOf(parcel.readString()!!),
        name = parcel.readString() ?: "",
        playerStatus = PlayerStatus(parcel),
        isOnline = parcel.readInt() == 1,
        isControlled = parcel.readInt() == 1,
        address = parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(connectionType.name)
        dest.writeString(name)
        playerStatus.writeToParcel(dest, flags)
        dest.writeInt(if (isOnline) 1 else 0)
        dest.writeInt(if (isControlled) 1 else 0)
        dest.writeString(address)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device = Device(parcel)
        override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
    }
}
