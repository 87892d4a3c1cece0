package app.device

import android.content.Context
import app.device3.Device

/** Discovers the devices of one connection type. */
interface DeviceResolver {
    suspend fun getAllDevices(): List<Device>

    suspend fun startDiscovery(context: Context)

    suspend fun stopDiscovery()
}
