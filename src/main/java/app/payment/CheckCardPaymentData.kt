/*
 * Holds one card payment to check: product, price, token, idempotency key, store type and
 * identifiers.
 */
package app.payment

import app.billing.StoreType

data class CheckCardPaymentData(
    val packageId: Int?,
    val ekId: Int?,
    val productId: String,
    val tokenString: String,
    val idempotencyKey: String,
    val isRecurrent: Boolean,
    val price: Float,
    val isTest: Boolean,
    val paymentId: Int?,
    val storeType: StoreType,
    val purchaseId: String
)
