package app.ui8

import android.app.Application
import api.AuthRepository
import api.ProfileRemote
import app.download4.SyncRepository
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** START's posters: the intro tour pages through the poster URLs that the backend serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroPostersTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val rest = RetrofitProvider(OkHttpClient(), Gson())

    @After
    fun stop() = server.stop()

    @Test
    fun introPostersComeFromTheBackend() = runBlocking {
        val sync = SyncRepository(context, AuthRepository(rest, rest, rest, rest, Gson()), ContextRealmStore(context), ProfileRemote(rest))
        val posters = sync.fetchOnboardingImages()
        assertEquals(3, posters.size)
        assertTrue(posters.all { it.startsWith(server.baseUrl()) })
    }
}
