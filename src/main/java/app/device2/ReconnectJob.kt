/*
 * Rediscovers devices, picks the one whose id matches the connected device, runs reconnectToLast,
 * then connects to it. Errors are logged, not rethrown. With no match, connectDevice receives
 * null.
 */
package app.device2

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BtvDeviceConnector.reconnect() {
    val devices = withContext(Dispatchers.IO) { discoverDevices(resolver) }
    val lastDevice = devices.find { it.id == connectedDevice?.toLocalDescriptor()?.id }
    Log.d("BtvDeviceConnector", "lastConnected device: $lastDevice")
    try {
        withContext(Dispatchers.Default) { reconnectToLast() }
        withContext(Dispatchers.IO) { connectDevice(lastDevice) }
    } catch (e: Throwable) {
        SentryLogcatAdapter.e("BtvDeviceConnector", "reconnect error: $e")
    }
}
