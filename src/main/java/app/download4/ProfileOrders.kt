package app.download4

import app.model.Card2
import app.model.Receipt
import app.model.SbpBank
import app.model.Tariff
import app.network.mapResponse

/** The tariff of a package. */
suspend fun ProfileStore.getTariff(packageId: Int): Tariff = cache.tariff(packageId)

/** Creates a pending order of a store product for a package or a title; returns the order id. */
suspend fun ProfileStore.createOrder(productId: String, storeName: String, ekId: Int?, packageId: Int?): String =
    api.paymentService.createPayment(packageId, ekId, productId, storeName, productId).mapResponse { it.paymentId.orEmpty() }

/** Cancels an order that was not paid. */
suspend fun ProfileStore.cancelOrder(orderId: String) {
    api.paymentService.cancelPay(orderId)
}

/** The profile's saved cards of one use ("pay"). */
suspend fun ProfileStore.getCards(type: String): List<Card2> = saveEntryAction(this, type)

/** The profile's receipts (GET v1/receipts). */
suspend fun ProfileStore.getTransactionHistoryAction(): List<Receipt> = syncAction(this)

/** The bank apps that pay by SBP. */
suspend fun ProfileStore.loadSbpBanks(): List<SbpBank> = refreshAction(this)
