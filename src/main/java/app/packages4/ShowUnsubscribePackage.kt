package app.packages4

import app.billing.StoreType

/** Opens the store's unsubscribe screen for the package; hideButtons goes to the screen. */
data class ShowUnsubscribePackage(val packageId: Int, val storeType: StoreType, val hideButtons: Boolean) : ScreenAction
