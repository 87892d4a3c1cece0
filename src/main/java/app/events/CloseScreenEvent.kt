package app.events

import app.device3.Device

/** Closes the device picker with the chosen device, or with none (cancelled). */
data class CloseScreenEvent(val device: Device?)
