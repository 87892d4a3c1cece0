/*
 * Builds three extra AuthService proxies, each from the Retrofit of a differently configured
 * client that must be a RetrofitProvider or construction fails with ClassCastException; the main
 * client goes to the base class, and loadHosts maps the inherited service's host list unchanged.
 */
package api

import app.error.RestClient
import app.error.RetrofitProvider
import app.network.ResponseMapper
import app.trackcache.AuthViewModel
import com.google.gson.Gson
import tv.obteza.data.repository.rest.service.AuthService

class AuthRepository(
    restClient: RestClient,
    withoutAuthRestClient: RestClient,
    cleanRestClient: RestClient,
    withoutSslCheckRestClient: RestClient,
    val gson: Gson,
) : AuthViewModel<AuthService>(AuthService::class.java, restClient) {
    val authService: AuthService = (withoutAuthRestClient as RetrofitProvider).retrofit.create(AuthService::class.java)
    val cleanAuthService: AuthService = (cleanRestClient as RetrofitProvider).retrofit.create(AuthService::class.java)
    val withoutSslCheckAuthService: AuthService =
        (withoutSslCheckRestClient as RetrofitProvider).retrofit.create(AuthService::class.java)

    suspend fun loadHosts(): List<String> = ResponseMapper.map(service.getHosts()) { it }
}
