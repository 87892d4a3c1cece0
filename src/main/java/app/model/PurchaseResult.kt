/*
 * Result of a purchase: an optional order id, the SKUs, a token and a renewal flag.
 */
package app.model

import java.util.ArrayList

data class PurchaseResult(val orderId: String?, val skus: ArrayList<String>, val token: String, val isAutoRenewing: Boolean)
