package app.network

import app.di.Injector
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's HTTP client tells the backend which app, platform and device form is calling. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {
    @Test
    fun appClientSendsDeviceHeaders() {
        val seen = mutableMapOf<String, String?>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                listOf("User-Agent", "X-APP-PLATFORM", "X-DEV-PLATFORM").forEach { seen[it] = exchange.requestHeaders.getFirst(it) }
                val body = "{}".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val client = Injector.get(OkHttpClient::class.java)
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/v1/x").build()).execute().close()
        server.stop(0)
        assertEquals("Android/phone", seen["User-Agent"])
        assertEquals("ANDROID", seen["X-APP-PLATFORM"])
        assertEquals("PHONE", seen["X-DEV-PLATFORM"])
    }
}
