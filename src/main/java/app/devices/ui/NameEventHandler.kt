/*
 * Maps each DeviceEvent to a view model action, where edit and cancel only change pendingName
 * before rebuilding the list.
 */
package app.devices.ui

import app.devices.model.DeviceEvent
import app.devices.model.EditClicked
import app.devices.model.NameChanged
import app.devices.model.NoName

class NameEventHandler(private val viewModel: DeviceNameViewModel) {
  suspend fun handle(event: DeviceEvent) {
    when (event) {
      is NameChanged ->
        viewModel.changeName(event.device.id, event.name, event.device.connectionType)
      is EditClicked -> {
        viewModel.pendingName = event.id
        viewModel.refreshItems()
      }
      NoName -> {
        viewModel.pendingName = null
        viewModel.refreshItems()
      }
    }
  }
}
