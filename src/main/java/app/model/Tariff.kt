/*
 * Immutable tariff description with store names and product ids, display texts, a type, a package
 * id, a price with its currency, a trial flag and a list of text lines, plus value equality and an
 * Android Parcel form. writeToParcel writes the twelve fields in declaration order, and the
 * CREATOR reads them back in exactly that order, so both must be edited together. withPayText
 * builds a copy that differs only in payText.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class Tariff(
    val storeName: String,
    val storeProductId: String,
    val payText: String,
    val payInfo: String,
    val type: String,
    val packageId: Int,
    val price: Float,
    val currency: String,
    val isTrial: Boolean,
    val storeId: String,
    val testStoreId: String,
    val texts: List<String>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tariff) return false
        if (storeName != other.storeName) return false
        if (storeProductId != other.storeProductId) return false
        if (payText != other.payText) return false
        if (payInfo != other.payInfo) return false
        if (type != other.type) return false
        if (packageId != other.packageId) return false
        if (price.compareTo(other.price) != 0) return false
        if (currency != other.currency) return false
        if (isTrial != other.isTrial) return false
        if (storeId != other.storeId) return false
        if (testStoreId != other.testStoreId) return false
        if (texts != other.texts) return false
        return true
    }

    override fun hashCode(): Int {
        var result = storeName.hashCode()
        result = 31 * result + storeProductId.hashCode()
        result = 31 * result + payText.hashCode()
        result = 31 * result + payInfo.hashCode()
        result = 31 * result + type.hashCode()
        // packageId is an Int and is added directly, while the other fields go through their
        // hashCode.
        result = 31 * result + packageId
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + isTrial.hashCode()
        result = 31 * result + storeId.hashCode()
        result = 31 * result + testStoreId.hashCode()
        result = 31 * result + texts.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tariff(storeName=$storeName, storeProductId=$storeProductId, payText=$payText, payInfo=$payInfo, " +
            "type=$type, packageId=$packageId, price=$price, currency=$currency, isTrial=$isTrial, " +
            "storeId=$storeId, testStoreId=$testStoreId, texts=$texts)"
    }

    /**
     * with(dest) lets each write call target the parcel directly, and the Unit result of the block
     * matches the override's return type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(storeName)
        writeString(storeProductId)
        writeString(payText)
        writeString(payInfo)
        writeString(type)
        writeInt(packageId)
        writeFloat(price)
        writeString(currency)
        // The trial flag is stored as 1 or 0 and is read back as true only when it is 1.
        writeInt(if (isTrial) 1 else 0)
        writeString(storeId)
        writeString(testStoreId)
        writeStringList(texts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tariff> {
            // Arguments are read left to right in the order they were written. Every string field
            // is asserted non-null with !!, so a missing string fails with NullPointerException.
            // texts is filled by readStringList into a new mutable list, so the restored tariff
            // holds its own list with the same items.
            override fun createFromParcel(parcel: Parcel) = Tariff(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt() == 1,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<String>().apply { parcel.readStringList(this) }
            )

            // Creates a null-filled array of the requested size for the Parcelable framework to
            // fill.
            override fun newArray(size: Int) = arrayOfNulls<Tariff>(size)

        }

        /**
         * This extension is declared inside the companion, so callers need it in scope, for
         * example by importing it from Tariff.Companion. It returns a new Tariff that copies every
         * field except payText, which it replaces with text, and it leaves the receiver unchanged.
         */
        fun Tariff.withPayText(text: String) = Tariff(
            storeName,
            storeProductId,
            text,
            payInfo,
            type,
            packageId,
            price,
            currency,
            isTrial,
            storeId,
            testStoreId,
            texts
        )
    }
}
