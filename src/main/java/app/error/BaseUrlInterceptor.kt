/*
 * Rewrites each outgoing OkHttp request aimed at the default API host so that it goes to a host
 * obtained from a HostResolver, and leaves every other request as it is.
 */
package app.error

import app.download4.HostResolver
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.coroutines.EmptyCoroutineContext

class BaseUrlInterceptor(private val networkRepository: HostResolver) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var original = chain.request()
        // Blocks the OkHttp calling thread until the resolver returns, and does so for every
        // request, even ones whose host is not rewritten.
        val newHost = runBlocking(EmptyCoroutineContext) {
            networkRepository.resolveHosts().ip
        }
        val originalHttpUrl = original.url
        // Requests to the default API host are sent to the resolved host over plain http
        if (newHost != "api.streaming.example" && originalHttpUrl.host == "api.streaming.example") {
            val newUrl = originalHttpUrl.newBuilder()
                .host(newHost)
                .scheme("http")
                .build()
            original = original.newBuilder().url(newUrl).build()
        }
        return chain.proceed(original)
    }
}
