package items

import android.os.Parcel
import android.os.Parcelable

// Kinds 1 to 3 of ParcelCreator (the package page's collection tokens), moved out so that they
// build without the rest of its kinds.
class SubscriptionListCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            1 ->{
                // The !! throws if the title was written as null. The third string may be null.
                return SubscriptionEkList(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }
            2 ->{
                return SubscriptionNewContent(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }
            else ->{
                return SubscriptionTvList(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            1 ->return arrayOfNulls<SubscriptionEkList?>(size) as Array<Any?>
            2 ->return arrayOfNulls<SubscriptionNewContent?>(size) as Array<Any?>
            else ->return arrayOfNulls<SubscriptionTvList?>(size) as Array<Any?>
        }
    }
}
