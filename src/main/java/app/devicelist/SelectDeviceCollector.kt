/*
 * Emits a close event carrying the chosen item's inner device, not the DeviceItem wrapper.
 */
package app.devicelist

import device2.DeviceItem
import app.events.CloseScreenEvent

class SelectDeviceCollector(
    private val viewModel: DeviceListViewModel,
    private val device: DeviceItem
) {
    suspend operator fun invoke() {
        viewModel.deviceUpdates.emit(CloseScreenEvent(device.device))
    }
}
