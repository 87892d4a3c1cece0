/*
 * Opens the remote session by setting the streaming flag, reconnecting the current device if there
 * is one, and scheduling a repeating task. Any failure is only logged.
 */
package app.remote

import app.compose.ComposeHelpers
import app.tasks.AutoScrollTask
import io.sentry.android.core.SentryLogcatAdapter

class RemoteOpenTask(private val owner: DeviceRemoteViewModel) {

    suspend fun run() {
        // This is set before the try, so it stays true even if reconnecting throws.
        owner.streaming = true
        try {
            val remote = owner.deviceConnectHelper.connectedDevice
            if (remote != null) owner.deviceConnectHelper.connectDevice2(remote)

            owner.retryTimer = app.util.TimerUtils.createTimer().also { timer ->
                timer.schedule(AutoScrollTask(owner, 6), 5000L, 5000L)
            }
        } catch (cause: Throwable) {
            SentryLogcatAdapter.e(owner.tag, "remote open error", cause)
        }
    }
}
