/*
 * Dispatches on a billing result's status, running one handler per listed purchase status through
 * runSuspendBlock; only the PURCHASE_KIDOZ branch passes this view model along.
 */
package app.channel

import app.billing.BillingResult2
import app.coroutines.runSuspendBlock

internal suspend fun ChannelViewModel.ModeSwitchCoroutine(billingResult: BillingResult2): Unit {
    when (billingResult.status) {
        BillingResult2.BillingStatus.PURCHASE_KIDOZ -> {
            runSuspendBlock { OnVkAuthContinuation(this@ModeSwitchCoroutine) }
        }
        BillingResult2.BillingStatus.PURCHASE_ENABLE -> {
            runSuspendBlock { SeasonClickHandler(1) }
        }
        BillingResult2.BillingStatus.PURCHASE_DISABLE -> {
            runSuspendBlock { PurchaseDisabledHandler(1) }
        }
    }
}
