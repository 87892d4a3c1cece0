package app.devicelist

import device2.DeviceItem

class DevicesListCollector(private val viewModel: DeviceListViewModel) {
    /**
     * Asks the view model to refresh its devices for each received list.
     */
    suspend operator fun invoke(devices: List<DeviceItem>) {
        viewModel.refreshDevices()
    }
}
