package app.network

import app.di.Injector
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's HTTP client refreshes the session for the placeholder host before it sends anything. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    /** Signed out, the refresh finds no token: the call fails as an I/O error, with no reply to return. */
    @Test
    fun placeholderHostWithoutTokenFailsAsIoError() {
        val client = Injector.get(OkHttpClient::class.java)
        assertThrows(IOException::class.java) {
            client.newCall(Request.Builder().url("http://fake.com/v1/x").build()).execute()
        }
    }

    /** A reply that isn't the JSON envelope (a proxy's HTML page), error or not, reaches the caller as it came. */
    @Test
    fun replyThatIsNotJsonIsPassedOn() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = "<html>Bad Gateway</html>".toByteArray()
                exchange.sendResponseHeaders(if (exchange.requestURI.path == "/ok") 200 else 502, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val client = Injector.get(OkHttpClient::class.java)
        val codes = listOf("ok", "bad").map { path ->
            client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/$path").build()).execute().use { it.code to it.body!!.string() }
        }
        server.stop(0)
        assertEquals(listOf(200 to "<html>Bad Gateway</html>", 502 to "<html>Bad Gateway</html>"), codes)
    }
}
