package app.device2

import app.device3.ConnectionType
import app.device3.Device
import app.device3.DeviceMode
import app.device3.MediaType2
import app.device3.PlayerStatus
import device.BtvDevice

/** A found TV box as the device list shows it: on the local network, online, no player status yet. */
fun BtvDevice.toLocalDescriptor(): Device =
    Device(id, ConnectionType.LOCAL, name, PlayerStatus(0, 0, "", "", 0f, 0, DeviceMode.NONE, "", "", MediaType2.EMPTY), true, false, address)
