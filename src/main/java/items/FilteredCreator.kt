package items

import android.os.Parcel
import android.os.Parcelable

/** Kind 28 of the merged app.model.MultiCreator, moved out next to the class it reads. */
object FilteredCreator : Parcelable.Creator<Filtered> {
	override fun createFromParcel(source: Parcel): Filtered =
		run {
			val size = source.readInt()
			// Each element goes through readParcelable, so each one carries its own class name.
			Filtered(MutableList(size) { source.readParcelable<Parcelable>(Filtered::class.java.classLoader)!! },
					source.readString()!!)
		}

	override fun newArray(size: Int): Array<Filtered?> = arrayOfNulls<Filtered>(size)
}
