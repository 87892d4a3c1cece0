package app.download4

import api.InviteLinkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshConfigJob(private val repository: SyncRepository) {
    /**
     * Runs the request on the IO dispatcher and hands its invite back untyped.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) { InviteLinkRequest(repository.rest)() }
}
