/*
 * A UiEvent data class holding a package id, a StoreType and a BuyFrom.
 */
package app.subscribe.ui

import app.billing.BuyFrom
import app.billing.StoreType

internal data class ShowSubscribePackage(
    val packageId: Int,
    val storeType: StoreType,
    val buyFrom: BuyFrom,
) : UiEvent
