/*
 * Screen command carrying a package id, a StoreType and a BuyFrom value; equality compares all
 * three.
 */
package app.evretix

import app.billing.BuyFrom
import app.billing.StoreType

data class ShowSubscribePackage(val packageId: Int,
                                val storeType: StoreType,
                                val buyFrom: BuyFrom) : ScreenCommand
