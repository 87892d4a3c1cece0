/*
 * Invokes a WelcomeRequest built on owner.rest on Dispatchers.IO and returns whatever that
 * invocation gives.
 */
package app.download4

import api.WelcomeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RepositoryRefreshTask(private val owner: SyncRepository) {
    suspend fun run() = withContext(Dispatchers.IO) { WelcomeRequest(owner.rest)() }
}
