package app.billing

import app.model.Card2

/**
 * Deleting a saved card through the card-payment screen.
 */
data class DeleteCard(
    val card: Card2,
    val storeType: StoreType,
) : PurchaseAction()
