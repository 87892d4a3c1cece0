package app.billing

import android.os.Parcelable

/**
 * Where a purchase is paid: GooglePlay, AppGallery, CloudPayments or YooKassa; each writes itself
 * to a parcel.
 */
abstract class StoreType(val name: String) : Parcelable
