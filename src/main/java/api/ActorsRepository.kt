package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.ActorsService

class ActorsRepository(restClient: RestClient) : AuthViewModel<ActorsService>(ActorsService::class.java, restClient)
