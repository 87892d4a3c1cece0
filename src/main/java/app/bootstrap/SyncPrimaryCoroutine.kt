/*
 * Runs StartAppCounter on Dispatchers.IO against the observer's target, which must be a
 * TransferRepository or the cast throws, suspending until the run returns.
 */
package app.bootstrap

import app.device.DeviceLifecycleObserver
import app.download4.StartAppCounter
import app.download4.TransferRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncPrimaryCoroutine(private val observer: DeviceLifecycleObserver) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            StartAppCounter(observer.target as TransferRepository).run()
        }
    }
}
