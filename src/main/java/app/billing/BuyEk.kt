package app.billing

/**
 * A purchase of one title (EK); the card stores record it as bought from BuyFrom.EK.
 */
data class BuyEk(
    val ekId: Int,
    val storeType: StoreType,
) : PurchaseAction()
