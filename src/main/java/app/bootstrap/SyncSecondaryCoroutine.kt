/*
 * Runs IncrementOpenCountJob on Dispatchers.IO against the observer's target cast to
 * TransferRepository, suspending the caller until the job's run returns.
 */
package app.bootstrap

import app.device.DeviceLifecycleObserver
import app.download4.IncrementOpenCountJob
import app.download4.TransferRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncSecondaryCoroutine(private val observer: DeviceLifecycleObserver) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            IncrementOpenCountJob(observer.target as TransferRepository).run()
        }
    }
}
