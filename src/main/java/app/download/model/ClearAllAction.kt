package app.download.model

import app.device.cache.AllKnownDevicesQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearAllAction(
    private val holder: SourceHolder
) {
    suspend fun run(): Any? {
        val source = holder.source
        // Returns the result of the all-known-devices query, run on IO.
        return withContext(Dispatchers.IO) {
            AllKnownDevicesQuery(source).run()
        }
    }
}
