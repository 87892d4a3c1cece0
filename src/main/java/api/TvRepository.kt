package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.TvService

class TvRepository(restClient: RestClient) : AuthViewModel<TvService>(TvService::class.java, restClient)
