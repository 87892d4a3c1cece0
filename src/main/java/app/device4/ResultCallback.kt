/*
 * Forwards an activity result to the fragment's presenter as a ChannelEvent. Id 0 treats the
 * result as a BillingResult, and any other id treats it as a Device. onActivityResult cannot
 * suspend, so each emit is launched in the presenter's viewModelScope.
 */
package app.device4

import action.ChannelEvent
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.billing.BillingResult
import app.device3.Device
import kotlinx.coroutines.launch

class ResultCallback(
    private val fragment: StreamFragment,
    private val id: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (id) {
            0 -> {
                // A result of another type throws ClassCastException here.
                val billingResult = result as BillingResult?
                val presenter = fragment.presenter
                billingResult!!
                presenter.viewModelScope.launch {
                    presenter.uiEvents.emit(ChannelEvent.BillingResultReceived(billingResult))
                }
            }

            else -> {
                val device = result as Device?
                val presenter = fragment.presenter
                // A null device is still emitted, as DeviceSelected(null).
                presenter.viewModelScope.launch {
                    presenter.uiEvents.emit(ChannelEvent.DeviceSelected(device))
                }
            }
        }
    }
}
