/*
 * Looks up the last controlled device in the holder's source on the IO dispatcher, and returns it
 * untyped as Any?.
 */
package app.download.model

import app.device.cache.LastControlledDeviceQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshAllAction(
    private val holder: SourceHolder
) {
    suspend fun run(): Any? {
        val source = holder.source
        return withContext(Dispatchers.IO) {
            LastControlledDeviceQuery(source).run()
        }
    }
}
