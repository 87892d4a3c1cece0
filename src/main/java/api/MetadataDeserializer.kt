package api

import app.error.RestClient
import app.trackcache.AuthViewModel
import com.google.gson.Gson
import tv.obteza.data.repository.rest.service.BrineVikService

/**
 * The rec-block service, with the Gson that turns a block's raw items into their REST types.
 */
class MetadataDeserializer(restClient: RestClient, val gson: Gson) :
    AuthViewModel<BrineVikService>(BrineVikService::class.java, restClient)
