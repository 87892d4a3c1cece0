package api

import android.app.Application
import app.error.RetrofitProvider
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The sign-in address lists, the SMS request and the short TV schedule through the api calls, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressAndScheduleCallsTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
    private val rest = RetrofitProvider(OkHttpClient(), gson)

    @After
    fun stop() = server.stop()

    @Test
    fun smsIsSentAndACitysStreetsAreListed() = runBlocking {
        val auth = AuthRepository(rest, rest, rest, rest, gson)
        assertTrue(auth.authCall("+79991234567").duration > 0)
        val city = CitiesRequest(auth)().first { it.name == "Москва" }
        assertEquals(listOf("Тверская", "Арбат"), StreetsRequest(auth, city.id)().map { it.name })
    }

    @Test
    fun shortScheduleIsTheChannelsCurrentAndNextProgramme() = runBlocking {
        val (now, next) = TvRepository(rest).tvScheduleShortCall(arrayOf(10))
        assertEquals(listOf(10, 10), listOf(now.streamId, next.streamId))
        assertEquals(now.tvAirDateEnd, next.tvAirDateStart)
    }
}
