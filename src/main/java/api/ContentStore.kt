package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.ContentService

class ContentStore(restClient: RestClient) : AuthViewModel<ContentService>(ContentService::class.java, restClient) {
    val contentService: ContentService get() = service
}
