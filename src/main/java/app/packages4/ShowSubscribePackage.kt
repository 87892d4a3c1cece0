/*
 * Screen action to subscribe to a package id through a store, recording where the purchase was
 * started from.
 */
package app.packages4

import app.billing.BuyFrom
import app.billing.StoreType

data class ShowSubscribePackage(val packageId: Int, val storeType: StoreType, val buyFrom: BuyFrom) : ScreenAction
