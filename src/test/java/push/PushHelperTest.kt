package push

import android.app.Application
import api.AuthRepository
import app.error.RetrofitProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

// The device's push token reaches the backend on register and is dropped there on unregister.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushHelperTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()

    @After
    fun stop() = server.stop()

    @Test
    fun registerSendsTheFirebaseTokenAndUnregisterDropsIt() = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), gson).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val token = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!.accessToken!!
        val client = RetrofitProvider(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("X-APP-ACCESS-TOKEN", token).build())
        }.build(), gson)
        val helper = PushHelper(AuthRepository(client, client, client, client, gson))

        helper.register()
        assertEquals(setOf("android:" + FirebaseMessaging.getInstance().blockingGetToken()), server.pushTokens(token))

        helper.unregister()
        assertEquals(emptySet<String>(), server.pushTokens(token))
    }
}
