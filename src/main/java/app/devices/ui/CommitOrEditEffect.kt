/*
 * Routes the edit/done button. While the item is editing, it clears the flag and emits NameChanged
 * with the current text. Otherwise it emits EditClicked with the item's deviceId.
 */
package app.devices.ui

import androidx.compose.runtime.MutableState
import app.devices.model.DeviceItem
import app.devices.model.EditClicked
import app.devices.model.NameChanged

internal suspend fun CommitOrEditEffect(
    viewModel: DeviceNameViewModel,
    device: DeviceItem,
    editingState: MutableState<Boolean>,
    nameState: MutableState<String>,
) {
    if (device.isEditing) {
        editingState.value = false
        viewModel.events.emit(NameChanged(nameState.value, device.device))
        return
    }
    viewModel.events.emit(EditClicked(device.deviceId))
}
