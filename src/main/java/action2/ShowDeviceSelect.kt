package action2

/** Opens the choice of a device to send the channel to. */
object ShowDeviceSelect : UiAction
