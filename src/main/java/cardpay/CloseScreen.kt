/*
 * Effect that closes the screen with a billing status and an optional error, which defaults to
 * null.
 */
package cardpay

import app.billing.BillingStatus

data class CloseScreen @JvmOverloads constructor(
    val status: BillingStatus,
    val error: Throwable? = null
) : BillingState
