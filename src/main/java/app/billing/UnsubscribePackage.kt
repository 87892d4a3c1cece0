package app.billing

/**
 * Unsubscribing from a package; only the card-payment stores support it.
 */
data class UnsubscribePackage(
    val packageId: Int,
    val storeType: StoreType,
    val hideButtons: Boolean,
) : PurchaseAction()
