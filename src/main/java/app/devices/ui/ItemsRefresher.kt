/*
 * Rebuilds the device list shown by DeviceNameViewModel. It keeps LOCAL devices, reads stored
 * names on the IO dispatcher, merges them in by id, and emits ItemsEmpty or ItemsLoaded.
 */
package app.devices.ui

import app.device3.ConnectionType
import app.devices.model.DeviceItem
import app.devices.model.ItemsEmpty
import app.devices.model.ItemsLoaded
import app.download.model.ClearAllAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemsRefresher(private val viewModel: DeviceNameViewModel) {
  suspend fun refresh() {
    val localTypes = listOf(ConnectionType.LOCAL)
    val devices =
      viewModel.deviceConnectHelper.getDeviceList().filterTo(ArrayList()) {
        localTypes.contains(it.connectionType)
      }

    val knownNames = withContext(Dispatchers.IO) { ClearAllAction(viewModel.deviceRepository).run() }

    val items =
      devices.map { device ->
        val known = knownNames.find { it.id == device.id }
        // A stored name overrides the name reported by the device
        val merged = known?.let { device.copy(name = it.name) } ?: device
        DeviceItem(
          deviceId = device.id,
          deviceName = merged.name,
          isEditing = viewModel.pendingName == device.id,
          device = merged,
        )
      }

    if (items.isEmpty()) {
      viewModel.stateFlow.emit(ItemsEmpty)
    } else {
      viewModel.stateFlow.emit(ItemsLoaded(items))
    }
  }
}
