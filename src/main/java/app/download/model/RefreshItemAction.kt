package app.download.model

import app.device.cache.KnownDeviceByIdQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up one known device by the query string in the holder's source on the IO dispatcher,
 * returning an untyped result.
 */
class RefreshItemAction(
    private val holder: SourceHolder,
    private val query: String
) {
    suspend fun run(): Any? {
        val source = holder.source
        return withContext(Dispatchers.IO) {
            KnownDeviceByIdQuery(source, query).run()
        }
    }
}
