/*
 * Completes a subscription for one package: it resets pages through the billing store, reloads the
 * page, shows ResetAction, then closes the screen with OK two seconds later.
 */
package app.packages

import app.billing.BillingStatus
import cardpay.CloseScreen
import app.model.Goods
import app.download4.ResetPagesJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import subscription.action.ResetAction

internal class PackageSubscribeAction(private val viewModel: PackageViewModel, private val pkg: Goods) {
  suspend operator fun invoke() {
    // Only goods of type SUBSCRIPTION yield an id; any other type gives null.
    val packageIn: Int? = when (pkg.goodType) {
      "SUBSCRIPTION" -> pkg.packageId
      else -> null
    }
    // This check runs outside runCatching, so a null id throws to the caller instead of becoming a
    // CloseScreen error.
    checkNotNull(packageIn) { IllegalStateException("packageIn == null") }
    kotlin.runCatching {
      withContext(Dispatchers.IO) {
        ResetPagesJob(viewModel.billingRepository, packageIn).invoke()
      }
      viewModel.packageRepository.loadPage(packageIn)
      viewModel.mutableState.emit(ResetAction)
      // Keeps the ResetAction state visible for two seconds before the OK close effect.
      delay(2_000)
      viewModel.mutableEffects.emit(CloseScreen(BillingStatus.OK))
    }.onFailure { e ->
      viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
    }
  }
}
