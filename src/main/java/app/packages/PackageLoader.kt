/*
 * Loads one package page, then either starts its subscription flow directly or publishes the goods
 * and name as state for the user to act on. A failure in loading or emitting closes the screen
 * with an error status.
 */
package app.packages

import app.billing.BillingStatus
import cardpay.CloseScreen
import subscription.action.Unsubscribe
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class PackageLoader(private val viewModel: PackageViewModel, private val packageId: Int) {

  suspend operator fun invoke() {
    try {
      val packageInfo = viewModel.packageRepository.loadPage(packageId)

      // If hide buttons is true, start the package action and return
      if (viewModel.arguments?.getBoolean("ARG_HIDE_BUTTONS") == true) {
        // The start action is launched in viewModelScope rather than awaited, so this loader
        // returns at once while that action keeps running in the view model's scope.
        viewModel.viewModelScope.launch {
          PackageStartAction(viewModel, packageInfo.goods).invoke()
        }
        return
      }

      viewModel.mutableState.emit(Unsubscribe(packageInfo.goods, packageInfo.name))
    } catch (e: Throwable) {
      viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
    }
  }
}
