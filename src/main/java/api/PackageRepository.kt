package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.PackageService

class PackageRepository(restClient: RestClient) : AuthViewModel<PackageService>(PackageService::class.java, restClient) {
    val packageService: PackageService get() = service
}
