/*
 * A single parcelable favorites entry. Its token is the localized favorite screen name, which is
 * resolved once when the object is first initialized. The entry is rebuilt through
 * CollectionTypeCreator kind 27.
 */
package items

import android.os.Parcel
import app.bootstrap.BaseApplication

import info.zalvirex.btv.R
import app.util.ListBuilderUtil

object Favorite : ParcelableToken(run {
    // BaseApplication is touched before the screen name is resolved
    BaseApplication.TAG
    ListBuilderUtil.getString(R.string.favorite_screen_name, "getString(...)")
}) {
    @JvmField
    val CREATOR = CollectionTypeCreator(27)

    override fun describeContents(): Int {
        return 0
    }

    // Any Favorite counts as equal, which matches the fixed hashCode below.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is Favorite
    }

    override fun hashCode(): Int {
        return 974953082
    }

    override fun toString(): String {
        return "Favorite"
    }

    // The object has no fields to save, so only a marker int 1 is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
