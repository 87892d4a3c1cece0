package app.network

import app.di.Injector
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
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
}
