/*
 * Screen state that carries a billing status and an optional error, which is null by default.
 */
package app.screen

import app.billing.BillingStatus

data class CloseScreen(
    val status: BillingStatus,
    val error: Throwable? = null
) : ScreenState
