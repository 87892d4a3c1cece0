/*
 * Holds one device's id, name, editing flag and its Device object.
 */
package app.devices.model

import app.device3.Device

data class DeviceItem(
    val deviceId: String,
    val deviceName: String,
    val isEditing: Boolean,
    val device: Device
)
