package items

import android.os.Parcel
import app.bootstrap.BaseApplication
import info.zalvirex.btv.R
import app.util.ListBuilderUtil

/**
 * This is a singleton, so its title is resolved once, when the object is first initialized.
 */
object History : ParcelableToken(run {
    // BaseApplication is touched before the screen name is resolved
    BaseApplication.TAG
    ListBuilderUtil.getString(R.string.view_history_screen_name, "getString(...)")
}) {
    @JvmField
    val CREATOR = CollectionTypeCreator(0)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is History
    }

    // A fixed hash agrees with equals because every History is this single instance.
    override fun hashCode(): Int {
        return 785940470
    }

    override fun toString(): String {
        return "History"
    }

    // CollectionTypeCreator(0) reads and discards this marker int, then returns this same object.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
