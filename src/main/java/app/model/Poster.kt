/*
 * Describes one poster image by size, type, name, link and orientation, and can be carried through
 * an Android Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Poster(val width: Int, val height: Int, val type: String, val name: String, val url: String, val orientation: String) : Parcelable {

    override fun describeContents() = 0

    // Text and hash follow the parcel order, not the constructor order.
    override fun toString() =
        "Poster(type=$type, name=$name, url=$url, width=$width, height=$height, orientation=$orientation)"

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return 31 * result + orientation.hashCode()
    }

    /**
     * This field order is the parcel format, so createFromParcel must read the same six values in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(name)
        writeString(url)
        writeInt(width)
        writeInt(height)
        writeString(orientation)
    }

    companion object CREATOR : Parcelable.Creator<Poster> {
        override fun createFromParcel(source: Parcel) = with(source) {
            // Each string read is asserted non-null, so a parcel holding a null string throws here
            // instead of building a Poster.
            val type = readString()!!
            val name = readString()!!
            val url = readString()!!
            val width = readInt()
            val height = readInt()
            // The locals reorder the values into the constructor's width-first order, and the
            // sixth string read becomes the orientation.
            Poster(width, height, type, name, url, readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<Poster>(size)
    }
}
