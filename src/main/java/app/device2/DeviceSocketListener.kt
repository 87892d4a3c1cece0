/*
 * Passes OkHttp WebSocket callbacks for one connect attempt to the connector. onOpen and onFailure
 * resume the pending connect continuation with true or false, but only while the connector is
 * connecting and the continuation is still active. Incoming text, closing, and failures of the
 * current socket each launch suspending work in the connector's scope. That work is either message
 * handling or a delayed disconnect report for the device.
 */
package app.device2

import android.util.Log
import device.BtvDevice
import app.device3.Device
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.coroutines.resume

class DeviceSocketListener(
    private val connector: BtvDeviceConnector,
    private val continuation: CancellableContinuation<Boolean>,
    private val port: String,
    private val device: Device?,
    private val deviceInfo: BtvDevice
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Log.d("BtvDeviceConnector", "notification onOpen(webSocket: $webSocket, response: $response)")
        // A continuation can be resumed only once, so the isActive check keeps a late callback
        // from resuming it a second time.
        if (connector.connecting && continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // handleMessage suspends and this callback cannot, so the work is launched in the
        // connector's scope, which connectDevice replaces on each new connect.
        connector.scope.launch {
            connector.handleMessage(text, deviceInfo)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("BtvDeviceConnector", "onClosing(webSocket: $webSocket, code: $code, reason: $reason)")
        connector.scope.launch {
            connector.closeAfterDelay(device)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("BtvDeviceConnector", "notification onClosed(webSocket: $webSocket, code: $code, reason: $reason)")
    }

    override fun onFailure(webSocket: WebSocket, error: Throwable, response: Response?) {
        // A failure from a socket that is not the current one, or while no device is connected, only
        // ends a pending connect attempt: its socket may fail before it is stored as the current one.
        if (webSocket != connector.webSocket || connector.connectedDevice == null) {
            if (connector.connecting && continuation.isActive) {
                continuation.resume(false)
            }
            return
        }
        SentryLogcatAdapter.e("BtvDeviceConnector", "onFailure(webSocket: $webSocket, error: $error, response: $response)")
        // This branch is reached only for a failure of the current socket while a device is
        // connected.
        if (connector.connecting && continuation.isActive) {
            SentryLogcatAdapter.e("BtvDeviceConnector", "fail on port: $port")
            continuation.resume(false)
        }
        // The report is launched even after resuming a connect attempt, because failureDelay
        // checks connecting itself before emitting the device.
        connector.scope.launch {
            connector.failureDelay(device)
        }
    }
}
