/*
 * Forwards activity results from FavoritesFragment into coroutines launched in viewModelScope, so
 * the work is cancelled when ContentViewModel is cleared.
 */
package favorites

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.billing.BillingResult2
import app.device3.Device
import kotlinx.coroutines.launch

// kind 0 handles a billing result, any other kind a device selection
public class ResultCallback(
  private val owner: FavoritesFragment,
  private val kind: Int,
) : ActivityResultCallback<Any?> {
  public override fun onActivityResult(result: Any?) {
    when (kind) {
      0 -> {
        // This is an unchecked cast: a result of any other type throws ClassCastException, so kind
        // must match the result type of the launcher it is registered with.
        val billing: BillingResult2 = result as BillingResult2
        val viewModel: ContentViewModel = owner.getPresenter()
        viewModel.viewModelScope.launch {
          val promptInfo = PurchaseStateCoroutine(billing, viewModel)
          promptInfo()
        }
      }

      else -> {
        // The cast is to a nullable Device, so a null result reaches DeviceSelectionHandler as
        // null instead of failing.
        val device: Device? = result as Device?
        val viewModel: ContentViewModel = owner.getPresenter()
        viewModel.viewModelScope.launch {
          val handler = DeviceSelectionHandler(viewModel, device)
          handler()
        }

      }
    }

  }
}
