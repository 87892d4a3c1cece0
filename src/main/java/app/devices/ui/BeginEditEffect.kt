/*
 * Ends an edit by clearing the given flag first, then emits NameChanged with the typed text and
 * the item's device.
 */
package app.devices.ui

import androidx.compose.runtime.MutableState
import app.devices.model.DeviceItem
import app.devices.model.NameChanged

internal suspend fun BeginEditEffect(
    viewModel: DeviceNameViewModel,
    device: DeviceItem,
    editingState: MutableState<Boolean>,
    nameState: MutableState<String>,
) {
    editingState.value = false
    viewModel.events.emit(NameChanged(nameState.value, device.device))
}
