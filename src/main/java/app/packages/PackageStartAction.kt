/*
 * Clears the UI state to NoopAction and emits CancelableState(false) before running the subscribe
 * action on the IO dispatcher, so both updates come before the network work.
 */
package app.packages

import cardpay.CancelableState
import app.model.Goods
import subscription.action.NoopAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PackageStartAction(private val viewModel: PackageViewModel, private val pkg: Goods) {
  suspend operator fun invoke() {
    viewModel.mutableState.emit(NoopAction)
    viewModel.mutableEffects.emit(CancelableState(false))
    withContext(Dispatchers.IO) {
      PackageSubscribeAction(viewModel, pkg).invoke()
    }
  }
}
