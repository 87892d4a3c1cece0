package app.device2

import app.device3.Device
import kotlinx.coroutines.delay

// Reports the failed connection unless a connect attempt is running
internal suspend fun BtvDeviceConnector.failureDelay(device: Device?) {
    // The flag is read once, on entry, not after the wait.
    if (!connecting) {
        delay(1000L)
        device?.let { disconnectedFlow.emit(it) }
    }
}
