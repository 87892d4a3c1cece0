/*
 * Routes an activity result to the stream fragment's view model. Mode 0 casts the result to a
 * billing result, and any other mode casts it to a nullable device. Each is handled in a coroutine
 * on the view model's scope.
 */
package app.channel

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.billing.BillingResult2
import app.device3.Device
import kotlinx.coroutines.launch

class ActivityResultHandler(val fragment: StreamFragment, val mode: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val billingResult = result as BillingResult2
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.handleBillingResult(billingResult) }
            }
            else -> {
                val device = result as Device?
                val viewModel = fragment.viewModel
                // The context is taken here, before the coroutine starts, because requireContext
                // throws once the fragment is detached.
                val context = fragment.requireContext()
                viewModel.viewModelScope.launch { viewModel.DeviceSelectedCoroutine(device, context) }
            }
        }
    }
}
