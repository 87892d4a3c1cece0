/*
 * Handles a device selection by connecting to the device and sending the view model's pending
 * content with its retry count.
 */
package app.device4

import android.util.Log
import core.AppUtils
import app.device3.Device

class DeviceSelectReporter(
    private val session: Device?,
    private val model: ChannelViewModel
) {
    suspend operator fun invoke() {
        try {
            if (session != null) {
                model.deviceConnectHelper.connectDevice(session)
                AppUtils.getGlobalContext()
                model.sendVideoHelper.send(model.retryCount, model.pendingContent)
            }
            // Runs even when no device is given, but is skipped when connecting or sending throws.
            model.pendingContent = null
        } catch (e: Throwable) {
            Log.d(model.tag, "onDeviceSelected: error", e)
        }
    }
}
