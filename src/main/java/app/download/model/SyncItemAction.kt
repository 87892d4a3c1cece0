package app.download.model

import app.device.cache.SaveLastControlledDevice
import app.device3.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the given device as the last controlled device in the holder's source, doing the write on
 * the IO dispatcher.
 */
class SyncItemAction(
    private val holder: SourceHolder,
    private val item: Device
) {
    suspend fun run() {
        val source = holder.source
        withContext(Dispatchers.IO) {
            SaveLastControlledDevice(source, item).run()
        }
    }
}
