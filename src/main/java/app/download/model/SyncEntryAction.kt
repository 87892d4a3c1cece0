package app.download.model

import app.device.cache.SaveKnownDevice
import app.device3.KnownDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the given known device into the holder's source on the IO dispatcher. run suspends until
 * the write finishes and returns nothing.
 */
class SyncEntryAction(
    private val holder: SourceHolder,
    private val request: KnownDevice
) {
    suspend fun run() {
        val source = holder.source
        withContext(Dispatchers.IO) {
            SaveKnownDevice(source, request)()
        }
    }
}
