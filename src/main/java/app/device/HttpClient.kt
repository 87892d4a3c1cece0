package app.device

import app.device3.Device

/** Connects to one device of its connection type and asks it for its status. */
interface HttpClient {
    suspend fun connectDevice(device: Device)

    suspend fun fetchStatus()

    suspend fun disconnectDevice()
}
