package app.devices.ui

import androidx.compose.runtime.MutableState
import app.devices.model.NoName

// Remembers that editing was enabled and sends NoName once when it gets disabled again.
internal suspend fun SwitchToggleEffect(
    enabled: Boolean,
    viewModel: DeviceNameViewModel,
    enabledState: MutableState<Boolean>,
) {
    if (enabled) {
        enabledState.value = true
    } else {
        // NoName fires only on a true-to-false change, so repeated false values emit nothing.
        if (enabledState.value) {
            enabledState.value = false
            viewModel.events.emit(NoName)
        }
    }
}
