package app.store

import app.billing.AppGallery
import app.billing.CloudPayments
import app.billing.GooglePlay
import app.billing.StoreType
import app.billing.YooKassa

/** The store that a tariff's store name stands for, by the names the store types carry; any other name pays by card (CloudPayments). */
fun storeTypeFor(storeName: String?): StoreType =
    listOf(GooglePlay.PLAY_STORE, AppGallery.APP_GALLERY, YooKassa.YOO_KASSA, CloudPayments.CLOUD_PAYMENTS)
        .firstOrNull { it.name == storeName } ?: CloudPayments.CLOUD_PAYMENTS
