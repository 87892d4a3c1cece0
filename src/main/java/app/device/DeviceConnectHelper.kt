/*
 * Coordinates device discovery and connection across a list of ContentRepositoryResult entries,
 * each matched to devices by connectionType and offering a resolver for discovery and listing and
 * a connector for connecting, disconnecting and status. resume() sets up a coroutine scope and
 * subscribes to the injected flows: device emissions on errorFlow update connectedDevice and the
 * scanner, start requests store the context and begin discovery, and reconnect or stop events call
 * refreshDevices, which signals deviceEvents. pause() cancels that scope, stops discovery and
 * disconnects the current device. The discovering and resuming flags are shared state that block
 * duplicate discovery starts and silence stop-driven reconnects while resume runs.
 */
package app.device

import android.content.Context
import android.util.Log
import app.device2.ContentRepositoryResult
import app.device3.ConnectionType
import app.device3.Device
import app.device3.DeviceMode
import app.device3.MediaType2
import app.device3.PlayerStatus
import app.download.model.SourceHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Connects to devices using either Discovery or Connector Directly
 * Controls the overall state of Device Controller Operations
 * */
class DeviceConnectHelper(
        private val scanner: SourceHolder,
        private val reconnectFlow: MutableSharedFlow<Any>,
        private val startFlow: MutableSharedFlow<Context>,
        private val stopFlow: MutableSharedFlow<Any>,
        private val errorFlow: MutableSharedFlow<Device>,
        private val devices: List<ContentRepositoryResult>
) {

    /**
     * Emits Unit only as a change signal; with no replay or buffer, emit waits for current
     * subscribers and the value is lost if none exist.
     */
    private val devicesChannel = MutableSharedFlow<Unit>()
    val deviceEvents = devicesChannel
    /**
     * The same instance as errorFlow, so anything emitted here also reaches the collector set up
     * in resume.
     */
    val connectedFlow = errorFlow
    /**
     * Null when nothing is connected; set by connectDevice and by errorFlow emissions whose
     * connectionType is not NONE.
     */
    private var connectedDevice: Device? = null
    var context: Context? = null
    var scope: CoroutineScope =
            CoroutineScope(
                    SupervisorJob() + Dispatchers.Default
            )

    private var discovering = false
    private var reconnecting = false
    private var resuming = false

    suspend fun pause() {
        Log.d("DefaultDeviceConnectHelper", "pause")

        // Cancelling first stops every collector launched in resume before discovery stops and the
        // device disconnects.
        scope.cancel()
        stopDeviceDiscovery()

        disconnectDevice(connectedDevice)
    }

    suspend fun reconnect() {
        // Only while discovery is running
        if (!discovering) return
        reconnecting = true // We start reconnecting

        Log.d("DefaultDeviceConnectHelper", "reconnect")
        refreshDevices()

        reconnecting = false // We ends reconnecting
    }

    suspend fun resume() {
        // Stays true until the end of resume so that stopFlow events meanwhile do not trigger
        // reconnectFlow.
        resuming = true
        Log.d("DefaultDeviceConnectHelper", "resume")
        // After pause the scope is cancelled and launchIn would start nothing, so a fresh scope is
        // built.
        if (!scope.isActive)
                scope =
                        CoroutineScope(
                                SupervisorJob() + Dispatchers.Default
                        )

        errorFlow.onEach {
            // A NONE connection type, such as the placeholder emitted below, clears
            // connectedDevice.
            connectedDevice = it.takeIf { device -> device.connectionType != ConnectionType.NONE }
            scanner.syncItems(it)
            // Only the connector of the matching type fetches status; with no match nothing
            // happens.
            devices.find { result -> result.connectionType == it.connectionType }?.connector?.fetchStatus()
        }.launchIn(scope)

        reconnectFlow.onEach {
            if (!discovering) return@onEach

            refreshDevices()
        }.launchIn(scope)

        startFlow.onEach {
            context = it
            startDeviceDiscovery()
        }.launchIn(scope)

        stopFlow.onEach {
            if (!resuming) reconnectFlow.emit(true)
        }.launchIn(scope)

        // A placeholder with ConnectionType.NONE, so the errorFlow collector clears
        // connectedDevice.
        errorFlow.emit(
                Device(
                        "",
                        ConnectionType.NONE,
                        "",
                        PlayerStatus(0, 0, "", "", 0.0f, 0, DeviceMode.NONE, "", "", MediaType2.EMPTY),
                        isOnline = false,
                        isControlled = false,
                        "",
                )
        )

        startDeviceDiscovery()
        // Gives the resolvers one second to report devices before the list is checked.
        delay(1000)

        if (getDeviceList().isEmpty()) errorFlow.emit(
                Device(
                        "",
                        ConnectionType.NONE,
                        "",
                        PlayerStatus(0, 0, "", "", 0.0f, 0, DeviceMode.NONE, "", "", MediaType2.EMPTY),
                        isOnline = false,
                        isControlled = false,
                        "",
                )
        ) else {
            refreshDevices()
        }

        resuming = false
    }

    suspend fun connectDevice(device: Device) {
        Log.d("DefaultDeviceConnectHelper", "connectDevice(device: $device)")

        // The old device is disconnected first; if no entry matches the new type, the method
        // returns and connectedDevice keeps the old device.
        disconnectDevice(connectedDevice)

        val result = devices.find { it.connectionType == device.connectionType } ?: return

        result.connector.connectDevice(device)

        connectedDevice = device
        scanner.syncItems(device)
        result.connector.fetchStatus()
    }

    suspend fun refreshDevices() {
        // Suspends until every current deviceEvents subscriber has received the signal.
        withContext(Dispatchers.Default) { devicesChannel.emit(Unit) }
    }

    suspend fun <T> forEachDevice(block: suspend (ContentRepositoryResult) -> T) {
        // Runs the block on each entry in list order, one after another; its results are
        // discarded.
        devices.forEach { block(it) }
    }

    fun findConnectedDevice(): ContentRepositoryResult? {
        val type = connectedDevice?.connectionType ?: return null
        return devices.find { it.connectionType == type }
    }

    fun getDeviceList(): List<Device> {
        val deviceData = ArrayList<Device>()
        // runBlocking blocks the calling thread until every resolver has returned its devices.
        runBlocking { forEachDevice { deviceData.addAll(it.resolver.getAllDevices()) } }

        // Mark the connected device as controlled
        val dResultList2 =
                ArrayList<Device>(deviceData.size).apply {
                    val controlledDevice = connectedDevice

                    // Both id and type must match: with a connected device of id a and type X, a
                    // device with id a and type Y stays uncontrolled.
                    deviceData.forEach { device ->
                        add(
                                device.copy(
                                        isControlled =
                                                if (controlledDevice == null) false
                                                else
                                                        (device.id == controlledDevice.id &&
                                                                device.connectionType ==
                                                                        controlledDevice
                                                                                .connectionType)
                                )
                        )
                    }
                }

        // Equal entries reported by different resolvers collapse into one after isControlled is
        // set.
        return dResultList2.distinct()
    }

    private suspend fun disconnectDevice(device: Device?) =
        withContext(Dispatchers.Default) {
            // Every entry with the device's connection type is disconnected, not just the first.
            devices.filter { it.connectionType == device?.connectionType }.forEach {
                it.connector.disconnectDevice()
            }
        }

    suspend fun startDeviceDiscovery() {
        if (discovering) return
        // Returns before setting the flag, so a later call can still start once startFlow supplies
        // a context.
        val ctx = context ?: return
        // The flag is set once a context is available, so repeated calls do nothing.
        discovering = true

        forEachDevice { result ->
            try {
                result.resolver.startDiscovery(ctx)
            } catch (c: CancellationException) {
                // Rethrowing keeps cancellation of the calling coroutine working.
                throw c
            } catch (t: Throwable) {
                // The error is logged and not rethrown. The remaining resolvers are still
                // started.
                Log.e("DefaultDeviceConnectHelper", "startDeviceDiscovery: error", t)
            }
        }
    }

    suspend fun stopDeviceDiscovery() {
        if (!discovering) return
        // Cleared before stopping, so even if a resolver fails, discovery counts as stopped and
        // can be started again.
        discovering = false

        // One try wraps the whole loop: the first resolver that throws skips the rest, and a
        // CancellationException is swallowed too.
        try {
            forEachDevice { result ->
                result.resolver.stopDiscovery()
            }
        } catch (t: Throwable) {
            Log.e("DefaultDeviceConnectHelper", "stopDeviceDiscovery: error", t)
        }
    }
}
