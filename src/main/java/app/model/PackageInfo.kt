/*
 * Holds a package's display text and poster URLs together with its Goods, and writes both into a
 * single Parcel. The Goods fields follow the package fields inline.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PackageInfo(
    val id: Int,
    val name: String,
    val posterUrl: String,
    val widePosterUrl: String,
    val promoPosterUrl: String,
    val description: String,
    val offer: String,
    val goods: Goods
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(posterUrl)
        parcel.writeString(widePosterUrl)
        parcel.writeString(promoPosterUrl)
        parcel.writeString(description)
        parcel.writeString(offer)
        // Goods writes its own layout last, so a reader must read the package fields first.
        goods.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This builds a copy with every other field unchanged and only the goods replaced.
     */
    fun withGoods(goods: Goods): PackageInfo {
        return PackageInfo(id, name, posterUrl, widePosterUrl, promoPosterUrl, description, offer, goods)
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<PackageInfo>(8)
    }
}
