package app.download4

import api.InviteLinkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshConfigJob(private val repository: SyncRepository) {
    /**
     * Builds the request on the IO dispatcher and hands it back untyped.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) { InviteLinkRequest(repository.restClient) }
}
