package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.ReleaseService

class ReleaseRepository(restClient: RestClient) : AuthViewModel<ReleaseService>(ReleaseService::class.java, restClient) {
    val releaseService: ReleaseService get() = service
}

/** The release (stream address, DRM, qualities) of an episode of the title, as the player loads it. */
suspend fun ReleaseRepository.getStreamInfo(ekId: Int, epId: Int, isTrial: Boolean): app.model.Release =
    ReleaseLoadCoroutine(this, ekId, epId, null, null, isTrial, null, null)() as app.model.Release
