package items

import android.os.Parcel
import android.os.Parcelable
import app.error.ApiException2
import tv.obteza.data.models.rest.CancelPayResponse
import x5.b_2

/**
 * One creator serves several types, and kind selects which one is rebuilt. Any kind other than 4
 * produces an ApiException2 (kinds 0..3, the collection types, moved to CollectionTypeCreator).
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            4 -> {
                val state = b_2(parcel)
                // The b_2 is built from the parcel first, and this field is read after it.
                state.a = parcel.readValue(b_2::class.java.classLoader) as Int?
                return state
            }
            else ->{
                return ApiException2(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readSerializable() as Throwable?,
                        if (parcel.readInt() == 0) null else CancelPayResponse.CREATOR.createFromParcel(parcel)
                    )
            }
        }
    }


    /**
     * The arrays are created with the concrete element type and returned as Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            4 ->return arrayOfNulls<b_2?>(size) as Array<Any?>
            else ->return arrayOfNulls<ApiException2?>(size) as Array<Any?>
        }
    }
}
