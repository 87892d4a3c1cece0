/*
 * Completes a send that waited for a device choice: it connects the chosen device, sends the
 * pending channel, then resets the id, and errors are only logged.
 */
package app.tv.favorites

import core.AppUtils
import app.bootstrap.BaseApplication
import app.device3.Device
import io.sentry.android.core.SentryLogcatAdapter

class DeviceSelectHandler(private val vm: TvChannelViewModel, private val request: Device?) {

    suspend operator fun invoke() {
        try {
            // A value of -1 marks no pending channel, so nothing runs.
            if (vm.currentChannelId == -1) return

            if (request != null) {
                vm.deviceConnectHelper.connectDevice(request)
                BaseApplication.TAG
                AppUtils.getAppContext()
                vm.sendVideoHelper.send(vm.currentChannelId, null)
            }
            // This also runs with a null device, which drops the pending channel.
            vm.currentChannelId = -1
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(vm.tag, "onDeviceSelected: error", e)
        }
    }
}
