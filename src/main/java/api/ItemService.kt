package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import tv.obteza.data.repository.rest.service.PromoCodeService

class ItemService(restClient: RestClient) : AuthViewModel<PromoCodeService>(PromoCodeService::class.java, restClient)
