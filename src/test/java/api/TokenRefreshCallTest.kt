package api

import android.app.Application
import app.error.RetrofitProvider
import com.google.gson.Gson
import java.net.ServerSocket
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The token refresh call as the session refresh runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshCallTest {
    /** A refresh whose caller is cancelled before the backend answers ends as a cancellation, not as a refresh error. */
    @Test
    fun cancelledRefreshStaysACancellation() = runBlocking {
        ServerSocket(0).use { silent -> // takes the connection, never answers
            System.setProperty("app.base.url", "http://127.0.0.1:${silent.localPort}/")
            val rest = RetrofitProvider(OkHttpClient(), Gson())
            var error: Throwable? = null
            val job = launch(Dispatchers.IO) {
                try { TokenRefreshCall(AuthRepository(rest, rest, rest, rest, Gson()), "refresh")() } catch (e: Throwable) { error = e }
            }
            delay(500)
            job.cancelAndJoin()
            assertTrue("$error", error is CancellationException)
        }
    }
}
