package items

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable creator of the collection types, moved out of items.ParcelCreator (kind 0) and
 * app.model.MultiCreator (kind 26), whose other kinds are not in the build.
 */
@Suppress("UNCHECKED_CAST")
class CollectionTypeCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            // Discards the marker int written by History.writeToParcel, which keeps later
            // reads aligned.
            parcel.readInt()
            History
        }
        else -> Collection2(
            collectionId = parcel.readInt(),
            title = parcel.readString()!!,
            rules = parcel.createStringArrayList())
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<History?>(size) as Array<Any?>
        else -> arrayOfNulls<Collection2>(size) as Array<Any?>
    }
}
