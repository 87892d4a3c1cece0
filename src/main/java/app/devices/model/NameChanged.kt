/*
 * Event carrying a new name together with the Device it applies to.
 */
package app.devices.model

import app.device3.Device

data class NameChanged(val name: String, val device: Device) : DeviceEvent
