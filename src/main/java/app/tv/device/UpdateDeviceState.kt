/*
 * DeviceState variant carrying a Device and a KnownDevice, either of which may be null.
 */
package app.tv.device

import app.device3.Device
import app.device3.KnownDevice

data class UpdateDeviceState(
    val device: Device?,
    val knownDevice: KnownDevice?
) : DeviceState
