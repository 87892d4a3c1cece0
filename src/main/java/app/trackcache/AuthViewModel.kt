package app.trackcache

import app.error.RestClient
import app.error.RetrofitProvider

/**
 * Base of the REST holders: builds the service interface S on the client's Retrofit. Throws
 * ClassCastException unless restClient is a RetrofitProvider.
 */
open class AuthViewModel<S>(serviceClass: Class<S>, restClient: RestClient) {
    val service: S = (restClient as RetrofitProvider).retrofit.create(serviceClass)
}
