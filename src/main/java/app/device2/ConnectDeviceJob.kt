/*
 * Connects to a device by cancelling the old coroutine scope, looking the device up on the IO
 * dispatcher, then trying each distinct advertised address in turn until one succeeds. The
 * connecting flag stays true for the whole attempt and is cleared in finally; the socket listener
 * and the delayed disconnect jobs read it. Errors are logged and rethrown.
 */
package app.device2

import android.util.Log
import app.device3.Device
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

internal suspend fun BtvDeviceConnector.connectDevice(device: Device?) {
    scope.cancel()
    scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    Log.d("BtvDeviceConnector", "connect: $device")
    connecting = true
    try {
        val btvDevice = withContext(Dispatchers.IO) {
            lookupPendingService(resolver, device)
        } ?: throw IllegalArgumentException("device not found: ${device?.id}")
        // The device may advertise several addresses separated by '|'
        val addresses = btvDevice.port.split("|").toSet().toList()
        // Once an address connects, the rest are skipped: port "a|b|a" gives [a, b], and b is
        // tried only if a fails.
        var connected = false
        for (addr in addresses) {
            if (!connected) {
                if (connectToAddress(btvDevice, device, addr)) {
                    connectedDevice = btvDevice
                    statusFlow = MutableSharedFlow()
                    connected = true
                    Log.d("BtvDeviceConnector", "connect: done")
                }
            }
        }
        if (!connected) throw IllegalStateException("Not connected")
    } catch (e: Throwable) {
        SentryLogcatAdapter.d("BtvDeviceConnector", "connect error", e)
        throw e
    } finally {
        connecting = false
    }
}
