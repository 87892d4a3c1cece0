/*
 * Builds the device list for the UI and publishes it as events on a shared flow. On every resume,
 * updateDevices fetches the live devices and the known devices, keeps only those whose connection
 * type fits the profile's network mode, swaps in stored names, and emits the result on the main
 * dispatcher. start must run first, so that device events and clicks are handed to collectors
 * bound to this model.
 */
package app.devicelist

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.device.DeviceConnectHelper
import app.device3.ConnectionType
import app.device3.Device
import app.device3.KnownDevice
import app.download.model.ClearAllAction
import app.download.model.SourceHolder
import app.download4.DataRepository
import app.events.EmptyDevicesEvent
import app.events.UpdateDevicesEvent
import device2.DeviceItem
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceListViewModel(
    private val profileRepository: DataRepository,
    private val deviceRepository: SourceHolder,
    private val deviceConnectHelper: DeviceConnectHelper,
    private val deviceClickedFlow: MutableSharedFlow<*>,
) : ScopedViewModel() {

    /**
     * With no replay or buffer, any event emitted while nothing collects is lost.
     */
    private val _deviceUpdatesFlow = MutableSharedFlow<Any>()
    val deviceUpdatesFlow: SharedFlow<Any> = _deviceUpdatesFlow
    /**
     * Exposes the mutable flow inside the module, so code there can emit on it too.
     */
    internal val deviceUpdates get() = _deviceUpdatesFlow

    override fun start() {
        // Each event gets a new collector bound to this model; a second start call would add
        // duplicate subscriptions.
        deviceConnectHelper.deviceEvents.onEach { DevicesListCollector(this)(it) }.launchIn(scope)
        // A clicked value that is not a DeviceItem throws here and ends this collection.
        deviceClickedFlow.onEach { SelectDeviceCollector(this, it as DeviceItem)() }.launchIn(scope)
    }

    override fun resume() {
        super.resume()
        // Runs in viewModelScope, not scope, so a refresh still runs if scope has been cancelled.
        viewModelScope.launch { updateDevices() }
    }

    internal suspend fun updateDevices() {
        try {
            val devices = deviceConnectHelper.getDeviceList()
            val knownDeviceList = getDeviceListAction()
            val deviceList = mergeDevices(devices, knownDeviceList)
            withContext(Dispatchers.Main) {
                // An empty merged list is sent as EmptyDevicesEvent, never as an
                // UpdateDevicesEvent with an empty list.
                if (deviceList.isEmpty()) {
                    _deviceUpdatesFlow.emit(EmptyDevicesEvent)
                } else {
                    _deviceUpdatesFlow.emit(UpdateDevicesEvent(deviceList))
                }
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "updateDevices error: ", e)
        }
    }

    /**
     * Runs on the IO dispatcher; its result is the known-device list used for renaming.
     */
    private suspend fun getDeviceListAction(): List<KnownDevice> =
        withContext(Dispatchers.IO) { ClearAllAction(deviceRepository).run() }

    /**
     * For example, live devices id 1 "A" and id 2 "B" with known id 1 named "Hall" give "Hall" and
     * "B"; known devices with no live match are dropped.
     */
    private suspend fun mergeDevices(
        devices: List<Device>,
        knownDeviceList: List<KnownDevice>,
    ): List<DeviceItem> =
        filterDevices(devices)
            .map { device1 ->
                val knowDevice = knownDeviceList.find { it.id == device1.id }
                // A known device only contributes its stored name.
                DeviceItem(if (knowDevice != null) device1.copy(name = knowDevice.name) else device1)
            }

    private suspend fun filterDevices(devices: List<Device>): List<Device> {
        // A null isLocalNetwork counts as false.
        val isLocalNetwork = profileRepository.refresh().isLocalNetwork == true
        return devices.filter { device1 ->
            when {
                // Local mode keeps only LOCAL devices; otherwise every device except NONE is kept.
                isLocalNetwork -> device1.connectionType == ConnectionType.LOCAL
                else -> device1.connectionType != ConnectionType.NONE
            }
        }
    }
}
