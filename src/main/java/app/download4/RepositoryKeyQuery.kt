/*
 * Builds a JoinGlByLoginRequest from owner's restClient, key and value, runs it on Dispatchers.IO
 * and returns its result.
 */
package app.download4

import api.JoinGlByLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RepositoryKeyQuery(private val owner: SyncRepository, private val key: String, private val value: String) {
    suspend fun run() = withContext(Dispatchers.IO) { JoinGlByLoginRequest(owner.restClient, key, value).run() }
}
