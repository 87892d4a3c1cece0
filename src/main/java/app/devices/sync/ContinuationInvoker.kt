/*
 * Forwards each call to the repository's refresh and returns its result, ignoring the scope.
 */
package app.devices.sync

import app.download4.DataRepository
import kotlinx.coroutines.CoroutineScope

class ContinuationInvoker(private val source: DataRepository) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return source.refresh()
    }
}
