package items

import android.os.Parcel
import android.os.Parcelable
import app.model.FilterGroup

/**
 * The Parcelable creator of the collection types (moved out of ParcelCreator, kinds 0..3, and
 * app.model.MultiCreator, kinds 26..29, with the same kind numbers).
 */
class CollectionTypeCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        val source = parcel
        return when (kind) {
            0 -> {
                // Discards the marker int written by History.writeToParcel, which keeps later
                // reads aligned.
                parcel.readInt()
                return History
            }
            1 ->{
                // The !! throws if the title was written as null. The third string may be null.
                return SubscriptionEkList(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }
            2 ->{
                return SubscriptionNewContent(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }
            3 ->{
                return SubscriptionTvList(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }
		26 -> Collection2(
				collectionId = source.readInt(),
				title = source.readString()!!,
				rules = source.createStringArrayList())

		// FAVORITE is a shared instance, so nothing from the parcel is stored. The int is still
		// read to keep the position in step with the writer.
		27 -> Favorite.also { source.readInt() }
		28 -> {
			val size = source.readInt()
			// Each element goes through readParcelable, so each one carries its own class name and
			// may be null.
			Filtered(MutableList(size) { source.readParcelable<FilterGroup>(Filtered::class.java.classLoader)!! },
					source.readString()!!)
		}
		else -> FilteredByTag(
				tagId = source.readString()!!,
				title = source.readString()!!)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
            0-> arrayOfNulls<History?>(size)
            1 -> arrayOfNulls<SubscriptionEkList?>(size)
            2 -> arrayOfNulls<SubscriptionNewContent?>(size)
            3 -> arrayOfNulls<SubscriptionTvList?>(size)
		26 -> arrayOfNulls<Collection2>(size)
		27 -> arrayOfNulls<Favorite>(size)
		28 -> arrayOfNulls<Filtered>(size)
		else -> arrayOfNulls<FilteredByTag>(size)
    } as Array<Any?>
}
