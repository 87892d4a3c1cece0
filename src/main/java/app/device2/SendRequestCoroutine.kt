/*
 * Turns a method name and named parameters into a positional request with a fresh id, then sends
 * it through the connector with an 800 ms timeout. Any failure while sending is logged. The
 * connector is then reconnected on the IO dispatcher and the whole call is passed back to
 * connector.sendRequest with the attempt count raised by one. Once attempt is 5 or more, the error
 * is rethrown instead.
 */
package app.device2

import kotlinx.coroutines.Dispatchers
import app.util3.RequestBody2
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SendRequestCoroutine(
    private val connector: BtvDeviceConnector,
    private val method: String,
    private val params: Map<String, Any?>,
    private val attempt: Int,
) {
    /**
     * A null device fails at once with IllegalStateException, before any request id is used.
     */
    suspend fun run(): String = if (connector.device == null) {
        error("device == null")
    } else {
        // Known player methods take positional parameters; anything else sends the values ordered by key.
        val recParams = when (method) {
            "Player.playYoutube" -> listOf(params["PARAM_VIDEO_ID"], 0)
            "Player.playArchive" -> listOf(params["PARAM_STREAM_ID"], 0, params["PARAM_TV_AIR_DATE_START"], params["PARAM_TV_AIR_DATE_END"], params["PARAM_ACCESS_TOKEN"])
            "Player.playStream" -> listOf(params["PARAM_STREAM_ID"], 0, params["PARAM_ACCESS_TOKEN"])
            "Player.playContent" -> listOf(params["PARAM_EK_ID"], params["PARAM_EP_ID"], "", params["PARAM_POSITION"], params["PARAM_ACCESS_TOKEN"], params["PARAM_WATCH_ID"])
            else -> if (params.isEmpty()) {
                emptyList()
            } else {
                val values = ArrayList<Any?>()
                // Sorting the keys gives the same order every time, for example {"b": 2, "a": 1}
                // is sent as [1, 2].
                for (key in params.keys.sorted()) {
                    values.add(params[key])
                }
                values.toList()
            }
        }
        // The counter is shared by every request and is pre-incremented, so a counter at 7 gives
        // this request id 8.
        val requestId = ++BtvDeviceConnector.requestCounter
        val request = RequestBody2()
        request.method = method
        request.params = recParams
        request.id = requestId
        val message = request.toString()
        try {
            // A send that takes longer than 800 ms throws a timeout exception, which the catch
            // below handles like any other failure.
            withTimeout(800L) { connector.sendMessage(message) }
        }
        catch (e: Throwable) {
            SentryLogcatAdapter.d("BtvDeviceConnector", "sendRequest error", e)

            // Reconnect and retry until the fifth attempt has failed.
            if (attempt < 5) {
                withContext(Dispatchers.IO) { connector.reconnect() }
                // The retry goes through the connector again, so the parameters are rebuilt and a
                // new request id is taken. For example, if attempt 4 fails it is retried as 5, and
                // if 5 fails the error is rethrown.
                connector.sendRequest(method, params, attempt = attempt + 1)
            } else {
                throw e
            }
        }
    }
}
