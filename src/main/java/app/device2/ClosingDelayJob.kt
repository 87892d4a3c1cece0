package app.device2

import app.device3.Device
import kotlinx.coroutines.delay

// Reports the closed connection unless a connect attempt is running
internal suspend fun BtvDeviceConnector.closeAfterDelay(device: Device?) {
    // The flag is read once, before the one-second wait.
    if (!connecting) {
        delay(1000L)
        device?.let { disconnectedFlow.emit(it) }
    }
}
