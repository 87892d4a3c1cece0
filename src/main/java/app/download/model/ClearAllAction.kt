/*
 * Reads every known device from the holder's source and returns the list, running the query on the
 * IO dispatcher.
 */
package app.download.model

import app.device.cache.AllKnownDevicesQuery
import app.device3.KnownDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearAllAction(
    private val holder: SourceHolder
) {
    suspend fun run(): List<KnownDevice> {
        // holder.source is read on the calling thread before the switch to IO.
        val source = holder.source
        return withContext(Dispatchers.IO) {
            AllKnownDevicesQuery(source)()
        }
    }
}
