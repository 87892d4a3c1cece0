package action

import app.billing.BillingResult
import app.device3.Device

/** The channel card's launcher results (app.device4.ResultCallback) as card events. */
sealed interface ChannelEvent : ChannelAction {
    data class BillingResultReceived(val result: BillingResult) : ChannelEvent
    data class DeviceSelected(val device: Device?) : ChannelEvent
}
