package parcel

import android.os.Parcel
import android.os.Parcelable
import app.billing.AppGallery
import app.billing.BillingResult
import app.billing.BillingStatus
import app.billing.CloudPayments
import app.billing.GooglePlay
import app.billing.YooKassa
import app.error.ApiException2

/**
 * One creator serves the billing types; kind selects which one is rebuilt. The stores write only
 * a marker int, so they come back as their constants.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        3 -> BillingResult(
            BillingStatus.valueOf(parcel.readString()!!),
            parcel.readParcelable(ApiException2::class.java.classLoader)
        )
        4 -> AppGallery.APP_GALLERY.also { parcel.readInt() }
        5 -> CloudPayments.CLOUD_PAYMENTS.also { parcel.readInt() }
        6 -> GooglePlay.PLAY_STORE.also { parcel.readInt() }
        else -> YooKassa.YOO_KASSA.also { parcel.readInt() }
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
