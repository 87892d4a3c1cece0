package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.error.ApiException2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The store and the purchase outcome cross activities in intents; these are the rules they keep.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): Any {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun eachStoreComesBackAsItsOwnStore() {
        assertEquals(YooKassa.YOO_KASSA, roundTrip(YooKassa.YOO_KASSA, YooKassa.CREATOR))
        assertEquals(CloudPayments.CLOUD_PAYMENTS, roundTrip(CloudPayments.CLOUD_PAYMENTS, CloudPayments.CREATOR))
        assertEquals(GooglePlay.PLAY_STORE, roundTrip(GooglePlay.PLAY_STORE, GooglePlay.CREATOR))
        assertEquals(AppGallery.APP_GALLERY, roundTrip(AppGallery.APP_GALLERY, AppGallery.CREATOR))
        assert(roundTrip(GooglePlay.PLAY_STORE, GooglePlay.CREATOR) != YooKassa.YOO_KASSA)
    }

    @Test
    fun aRefusedPurchaseKeepsItsStatusAndError() {
        val refused = roundTrip(BillingResult(BillingStatus.ERROR, ApiException2(402, "Payment required")), BillingResult.CREATOR) as BillingResult
        assertEquals(BillingStatus.ERROR, refused.status)
        assertEquals(402, refused.error!!.code)
        assertEquals("Payment required", refused.error!!.message)

        val cancelled = roundTrip(BillingResult(BillingStatus.CANCELED, null), BillingResult.CREATOR) as BillingResult
        assertEquals(BillingStatus.CANCELLED, cancelled.status)
        assertNull(cancelled.error)
    }
}
