/*
 * Connects the chosen device, if any, and sends the pending selectedItem to tvId, then clears
 * selectedItem; any failure is only logged under tag.
 */
package app.channel

import android.content.Context
import app.device3.Device
import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun ChannelViewModel.DeviceSelectedCoroutine(device: Device?, context: Context): Unit {
    try {
        if (device != null) {
            deviceConnectHelper.connectDevice(device)
            sendVideoHelper.send(tvId, selectedItem)
        }
        selectedItem = null
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(tag, "onDeviceSelected: error", e)
    }
}
