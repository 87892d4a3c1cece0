package app.device2

import android.util.Log
import app.device.HttpClient
import app.device3.Device
import app.download4.RestStorageFacade
import com.google.gson.Gson
import com.google.gson.JsonParser
import device.BtvDevice
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import kotlin.coroutines.resume
import java.util.concurrent.TimeUnit

/**
 * Talks to a TV box over a WebSocket, exchanging JSON messages matched by their id field (the
 * source form of BtvDeviceConnector.java and its actions; the steps are in the *Job.kt files).
 * [clickFlow] gets each device status, [disconnectedFlow] each device whose connection closed.
 */
class BtvDeviceConnector(
    val gson: Gson,
    restStorageLazy: Lazy<RestStorageFacade>,
    val clickFlow: MutableSharedFlow<Any>,
    val disconnectedFlow: MutableSharedFlow<Any>,
    val resolver: NsdDeviceResolver,
) : HttpClient {
    companion object {
        @JvmStatic
        var requestCounter = 0
    }

    // Pings every 30 s to keep a WebSocket alive; connect, read and write each give up after 5 s.
    val okHttpClient by lazy {
        OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build()
    }
    // Read on the first status: building it at app start would fix the REST clients before the app's settings are read.
    val restStorage by restStorageLazy
    var webSocket: WebSocket? = null
    var scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var connecting = false
    var connectedDevice: BtvDevice? = null
    val device get() = connectedDevice
    var statusFlow: MutableSharedFlow<String>? = null

    /** Suspends until the socket listener reports the socket open (true) or failed (false). */
    suspend fun connectToAddress(btvDevice: BtvDevice, device: Device?, port: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            Log.d("BtvDeviceConnector", "connectWithPort: ${btvDevice.address}:$port")
            val request = Request.Builder().url("ws://${btvDevice.address}:$port").build()
            webSocket = okHttpClient.newWebSocket(request, DeviceSocketListener(this, continuation, port, device, btvDevice))
        }

    fun lookupPendingService(resolver: NsdDeviceResolver, device: Device?) = findPendingDevice(resolver, device)

    suspend fun discoverDevices(resolver: NsdDeviceResolver) = resolver.getAllDevices()

    /** Sending always happens on the background dispatcher, whatever the caller's context. */
    suspend fun sendRequest(method: String, params: Map<String, Any?>, attempt: Int): String =
        withContext(Dispatchers.Default) { SendRequestCoroutine(this@BtvDeviceConnector, method, params, attempt).run() }

    suspend fun request(path: String, params: Map<String, Any?>, attempt: Int) = sendRequest(path, params, attempt)

    /** The message's id; -1 for anything without a readable integer id (notifications). */
    fun findRequestIndex(message: String): Int =
        try {
            JsonParser.parseString(message).asJsonObject.get("id").asInt
        } catch (e: Exception) {
            -1
        }

    /** Only a reply carrying the request's id completes the call. */
    fun handleReply(request: String, message: String, continuation: CancellableContinuation<String>) {
        if (findRequestIndex(request) == findRequestIndex(message) && continuation.isActive) continuation.resume(message)
    }

    /** The previous socket is closed before connecting again. */
    suspend fun reconnectToLast() = disconnectDevice()

    override suspend fun connectDevice(device: Device) {
        val target: Device? = device
        connectDevice(target)
    }

    override suspend fun fetchStatus() = fetchDeviceStatus()

    override suspend fun disconnectDevice() {
        Log.d("BtvDeviceConnector", "disconnect start: $connectedDevice")
        val btvDevice = connectedDevice
        try {
            // Device and status flow are dropped before the socket closes, so no later message is
            // tied to this device.
            connectedDevice = null
            statusFlow = null
            webSocket?.close(1000, null)
            webSocket?.cancel()
            webSocket = null
            Log.d("BtvDeviceConnector", "disconnect done: $btvDevice")
        } catch (t: Throwable) {
            SentryLogcatAdapter.e("BtvDeviceConnector", "disconnect error", t)
        }
    }
}
