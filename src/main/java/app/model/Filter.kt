/*
 * Holds one filter option with its selection state and flattens it into an Android Parcel.
 * withSelected gives an otherwise identical copy when the selection changes.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    val id: Int,
    val title: String,
    val value: String?,
    val value2: String?,
    val rules: String?,
    val isSelected: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(value2)
        parcel.writeString(rules)
        // isSelected goes out as an Int, 1 for true and 0 for false, after the nullable strings.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun withSelected(isSelected: Boolean): Filter {
        return Filter(id, title, value, value2, rules, isSelected)
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<Filter>(5)
    }
}
