/*
 * Immutable card record with a purchase id, number, type, expiry month and year, store type, first
 * name and a test flag, which can travel through an Android Parcel. writeToParcel writes the
 * fields in declaration order with the Boolean stored as an int. The CREATOR reads them back in
 * exactly that order, so moving a field on one side shifts and corrupts every field read after it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class Card2(
    val purchaseId: Int,
    val number: String,
    val cardType: String,
    val expiryMonth: String,
    val expiryYear: String,
    val storeType: String,
    val firstName: String,
    val isTest: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card2) return false
        if (purchaseId != other.purchaseId) return false
        if (number != other.number) return false
        if (cardType != other.cardType) return false
        if (expiryMonth != other.expiryMonth) return false
        if (expiryYear != other.expiryYear) return false
        if (storeType != other.storeType) return false
        if (firstName != other.firstName) return false
        return isTest == other.isTest
    }

    override fun hashCode(): Int {
        // The hash starts from the Int purchaseId itself, then folds in each remaining field with
        // the multiply-by-31 step.
        var result = purchaseId
        result = 31 * result + number.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + expiryMonth.hashCode()
        result = 31 * result + expiryYear.hashCode()
        result = 31 * result + storeType.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + isTest.hashCode()
        return result
    }

    override fun toString(): String {
        return "Card(purchaseId=$purchaseId, number=$number, cardType=$cardType, expiryMonth=$expiryMonth, " +
            "expiryYear=$expiryYear, storeType=$storeType, first=$firstName, isTest=$isTest)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(purchaseId)
        dest.writeString(number)
        dest.writeString(cardType)
        dest.writeString(expiryMonth)
        dest.writeString(expiryYear)
        dest.writeString(storeType)
        dest.writeString(firstName)
        // The flag is stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (isTest) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card2> = object : Parcelable.Creator<Card2> {
            override fun createFromParcel(source: Parcel): Card2 {
                // Kotlin evaluates the arguments left to right, which fixes the read order to
                // match writeToParcel. Each string is asserted non-null with !!, so a null string
                // where a field is expected throws NullPointerException.
                return Card2(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<Card2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
