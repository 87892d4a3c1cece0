package app.tv.device

/** What the remote screen shows: no device, a device's state, progress, or which controls. */
sealed interface ViewState

sealed interface DeviceState : ViewState

data object Idle : ViewState

data class UpdateProgress(val position: Int, val duration: Int) : ViewState

data object HideControls : ViewState

data class ControlsVisibility(val isVisible: Boolean) : ViewState

data object CloseRequest : ViewState
