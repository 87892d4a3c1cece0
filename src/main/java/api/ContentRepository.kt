package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.ContentService

class ContentRepository(restClient: RestClient) : AuthViewModel<ContentService>(ContentService::class.java, restClient)
