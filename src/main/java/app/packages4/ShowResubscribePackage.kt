/*
 * Screen action to resubscribe to a package id through the given store type.
 */
package app.packages4

import app.billing.StoreType

data class ShowResubscribePackage(val packageId: Int, val storeType: StoreType) : ScreenAction
