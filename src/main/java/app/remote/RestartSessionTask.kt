/*
 * Restarts the repeating task only while streaming is on, then refreshes the owner's data from the
 * connected device.
 */
package app.remote

import app.compose.ComposeHelpers
import app.tasks.AutoScrollTask

class RestartSessionTask(private val owner: DeviceRemoteViewModel) {

    suspend fun run() {
        if (owner.streaming) {
            owner.retryTimer = app.util.TimerUtils.createTimer().also { timer ->
                timer.schedule(AutoScrollTask(owner, 6), 5000L, 5000L)
            }
        }
        owner.updateData(owner.deviceConnectHelper.connectedDevice)
    }
}
