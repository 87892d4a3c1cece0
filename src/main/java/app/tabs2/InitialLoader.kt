/*
 * Reads dependency.first on Dispatchers.IO, suspending the caller until that read returns.
 */
package app.tabs2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitialLoader(private val dependency: PlayerDependencies) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            dependency.first
        }
    }
}
