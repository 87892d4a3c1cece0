/*
 * Connects the device the user picked through the view model's helper, and logs any failure to
 * Sentry instead of rethrowing it.
 */
package app.remote

import app.device3.Device
import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun deviceSelectionSuspend(device: Device?, viewModel: DeviceRemoteViewModel) {
    try {
        // A null device, as when the picker returns nothing, skips the connect call entirely.
        device?.let { viewModel.deviceConnectHelper.connectDevice(it) }
    } catch (e: Throwable) {
        SentryLogcatAdapter.e(viewModel.tag, "onDeviceSelected: error", e)
    }
}
