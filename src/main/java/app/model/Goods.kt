/*
 * Describes a purchasable item and its ownership state, including the tariffs attached to it, and
 * flattens it into a Parcel in one fixed field order. Booleans become Ints, the dates go through
 * writeSerializable, and the tariffs follow their count inline. The nullable Int and Boolean each
 * get a presence flag ahead of their value. Any code that reads this back must consume the fields
 * in exactly this order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Goods(
    val id: Int,
    val isFree: Boolean,
    val isBought: Boolean,
    val isPromo: Boolean,
    val vendorId: Int,
    val rentPeriodHourText: String,
    val goodType: String,
    val packageId: Int,
    val packageName: String,
    val buyAt: Date?,
    val endedAt: Date?,
    val buyButtonText: String,
    val partnerLabel: String,
    val isPreview: Boolean,
    val actions: List<String>,
    val isTrialCurrent: Boolean,
    val notAvailableText: String,
    val tariffs: List<Tariff>,
    val packageIcon: String,
    val packageDescription: String,
    val status: String,
    val isActiveParent: Boolean,
    val storeType: String,
    val parentId: Int?,
    val parentName: String?,
    val isApiDisabled: Boolean?,
    val message: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeInt(if (isBought) 1 else 0)
        parcel.writeInt(if (isPromo) 1 else 0)
        parcel.writeInt(vendorId)
        parcel.writeString(rentPeriodHourText)
        parcel.writeString(goodType)
        parcel.writeInt(packageId)
        parcel.writeString(packageName)
        parcel.writeSerializable(buyAt)
        parcel.writeSerializable(endedAt)
        parcel.writeString(buyButtonText)
        parcel.writeString(partnerLabel)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeStringList(actions)
        parcel.writeInt(if (isTrialCurrent) 1 else 0)
        parcel.writeString(notAvailableText)
        // The tariff count is written before the tariffs. Each Tariff then writes its own fields
        // in place, so nothing marks where one ends.
        parcel.writeInt(tariffs.size)

        for (tariff in tariffs) {
            tariff.writeToParcel(parcel, flags)
        }

        parcel.writeString(packageIcon)
        parcel.writeString(packageDescription)
        parcel.writeString(status)
        parcel.writeInt(if (isActiveParent) 1 else 0)
        parcel.writeString(storeType)

        // A 0 alone means null. Otherwise a 1 is followed by the value, so parentId 42 writes 1
        // then 42.
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }

        parcel.writeString(parentName)

        // This uses the same presence flag as parentId. Null writes only 0, false writes 1 then 0,
        // and true writes 1 then 1.
        if (isApiDisabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isApiDisabled) 1 else 0)
        }

        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<Goods>(7)
    }
}
