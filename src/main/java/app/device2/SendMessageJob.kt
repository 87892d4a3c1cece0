/*
 * Sends one message and suspends until handleReply, fed from statusFlow, resumes the caller with a
 * reply. The collector starts before the send so an early reply is seen. It is cancelled in
 * finally on every outcome, whether the caller gets a reply, an error or cancellation.
 */
package app.device2

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BtvDeviceConnector.sendMessage(message: String): String {
    var collector: Job? = null
    val response = try {
        suspendCancellableCoroutine<String> { continuation ->
            // Incoming messages are matched against this request to resume the caller
            collector = statusFlow?.onEach { json ->
                handleReply(message, json, continuation)
            }?.launchIn(scope)
            webSocket?.send(message)
            Log.d("BtvDeviceConnector", "[s]: $message")
        }
    } finally {
        collector?.cancel()
    }
    Log.d("BtvDeviceConnector", "[r] : $response")
    return response
}
