/*
 * An exception that carries a numeric code and an optional cancel-pay response, and that can be
 * passed through a Parcel. writeToParcel writes the code, the message and the cause, then a
 * presence marker followed by the response. CREATOR reads these values back in the same order, so
 * the two must change together.
 */
package app.error

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import tv.obteza.data.models.rest.CancelPayResponse

class ApiException2(
    code: Int,
    message: String? = null,
    cause: Throwable? = null,
    val payResponse: CancelPayResponse? = null
) : Exception(message, cause), Parcelable {
    @SuppressLint("ParcelCreator", "ParcelClassLoader")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiException2> = object : Parcelable.Creator<ApiException2> {
            // Reads the values in exactly the order writeToParcel writes them. The cause travels
            // as a Serializable and is cast back to Throwable, and a null cause stays null.
            override fun createFromParcel(parcel: Parcel): ApiException2 =
                ApiException2(
                    code = parcel.readInt(),
                    message = parcel.readString(),
                    cause = parcel.readSerializable() as Throwable?,
                    // a 0 marker means no pay response was written
                    payResponse = if (parcel.readInt() == 0) null
                    else CancelPayResponse.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ApiException2?> = arrayOfNulls(size)
        }
    }

    /**
     * A plain Java field that holds the constructor's code, which would otherwise be only a
     * parameter, so Java callers read it directly as a field.
     */
    @JvmField
    val code: Int = code

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeSerializable(cause)
        // Writes 0 when there is no response, otherwise 1 followed by the response's own fields;
        // this is the marker CREATOR checks before reading a response.
        if (payResponse == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            payResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0
}
