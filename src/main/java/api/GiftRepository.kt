package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.GiftService

class GiftRepository(restClient: RestClient) : AuthViewModel<GiftService>(GiftService::class.java, restClient)
