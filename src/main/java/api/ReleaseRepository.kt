package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.ReleaseService

class ReleaseRepository(restClient: RestClient) : AuthViewModel<ReleaseService>(ReleaseService::class.java, restClient) {
    val releaseService: ReleaseService get() = service
}
