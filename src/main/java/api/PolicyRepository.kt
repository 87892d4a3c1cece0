package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.SettingsService

class PolicyRepository(restClient: RestClient) : AuthViewModel<SettingsService>(SettingsService::class.java, restClient) {
    val policyService: SettingsService get() = service
}
