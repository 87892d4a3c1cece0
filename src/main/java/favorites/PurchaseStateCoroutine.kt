/*
 * Routes a billing result to the tracker that matches its status, and runs each tracker through
 * MediaHelper.invokeSuspendSafely.
 */
package favorites

import account.MediaHelper
import app.billing.BillingResult2
import errors.ExceptionFactory

public class PurchaseStateCoroutine(
  private val event: BillingResult2,
  private val viewModel: ContentViewModel
) {
  public suspend operator fun invoke(): Unit {
    // Only SUCCESS, CANCELLED and ERROR are handled; any other status throws ExceptionFactory
    // instead of being ignored.
    when (event.status) {
      BillingResult2.Status.SUCCESS -> MediaHelper.invokeSuspendSafely { PurchaseSuccessTracker(viewModel)() }
      BillingResult2.Status.CANCELLED -> MediaHelper.invokeSuspendSafely { PurchaseCancelTracker(viewModel)() }
      BillingResult2.Status.ERROR -> MediaHelper.invokeSuspendSafely { PurchaseErrorCoroutine(viewModel)() }
      else -> throw ExceptionFactory(false)
    }
  }
}
