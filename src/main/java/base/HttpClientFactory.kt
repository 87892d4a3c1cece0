/*
 * Assembles the app's OkHttpClient from injected DNS, certificate pinner, logger and interceptors,
 * with 30-second connect, read and write timeouts and fast fallback between resolved addresses.
 */
package base

import app.error.ResponseWrapInterceptor
import app.ui.player.PlayerComposablesKt
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

abstract class HttpClientFactory : Disposable2 {
    companion object {
        /**
         * Interceptors run in the order added, so the base URL, header and token changes are
         * already on the request when response wrapping, BODY-level logging and the error
         * interceptor see it. Responses pass back through them in reverse order.
         */
        fun createOkHttpClient(
            logger: HttpLoggingInterceptor.Logger,
            certificatePinner: CertificatePinner,
            dns: Dns,
            tokenInterceptor: Interceptor,
            requestErrorInterceptor: Interceptor,
            headerInterceptor: Interceptor,
            baseUrlInterceptor: Interceptor,
        ): OkHttpClient = OkHttpClient.Builder()
            .dns(dns)
            .fastFallback(true)
            .certificatePinner(certificatePinner)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(ResponseWrapInterceptor())
            .addInterceptor(HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(requestErrorInterceptor)
            .build()
            .also { PlayerComposablesKt.requireProvided(it) }
    }
}
