package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.SearchService

class SearchRepository(restClient: RestClient) : AuthViewModel<SearchService>(SearchService::class.java, restClient) {
    val searchService: SearchService get() = service
}
