/*
 * Refreshes the device list through the view model; the Unit event carries nothing.
 */
package app.devicelist

class DevicesListCollector(private val viewModel: DeviceListViewModel) {
    suspend operator fun invoke(event: Unit) {
        viewModel.updateDevices()
    }
}
