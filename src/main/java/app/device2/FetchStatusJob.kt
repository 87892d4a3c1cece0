/*
 * Asks the connected device for its player status. If a device is still connected when the reply
 * arrives, it emits that device's descriptor with the parsed status on clickFlow. Any error from
 * the request or from parsing is logged and swallowed, not thrown.
 */
package app.device2

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlayerStatusParser

internal suspend fun BtvDeviceConnector.fetchDeviceStatus() {
    Log.d("BtvDeviceConnector", "fetchDeviceStatus")
    try {
        if (connectedDevice == null) return
        val json = sendRequest("Player.getStatus", emptyMap(), 0)
        val status = withContext(Dispatchers.Default) {
            PlayerStatusParser(json, restStorage, gson).parse()
        }
        // The device may have been disconnected while waiting for the reply
        val connected = connectedDevice
        if (connected != null) {
            val updated = connected.toLocalDescriptor()
                .copy(playerStatus = status)
            clickFlow.emit(updated)
        }
    } catch (e: Throwable) {
        SentryLogcatAdapter.d("BtvDeviceConnector", "fetchDeviceStatus error", e)
    }
}
