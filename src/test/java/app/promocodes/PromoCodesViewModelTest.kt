package app.promocodes

import api.ItemService
import app.download4.EpgRepository
import app.error.RetrofitProvider
import app.model.PromoCode
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService
import uistate.PromoCodesError
import uistate.PromoCodesIdle
import uistate.PromoCodesLoaded
import uistate.PromoCodesState

// F10: the list of activated promo codes, loaded by the screen's view model from the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoCodesViewModelTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val gson = GsonBuilder().create()

    @After
    fun stop() = server.stop()

    private fun client(token: String?) = RetrofitProvider(OkHttpClient.Builder().addInterceptor {
        it.proceed(if (token == null) it.request() else it.request().newBuilder().header("X-APP-ACCESS-TOKEN", token).build())
    }.build(), gson)

    private fun signIn(): String = runBlocking {
        val auth = client(null).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!.accessToken!!
    }

    private fun shownBy(viewModel: PromoCodesViewModel): PromoCodesState {
        viewModel.create()
        viewModel.resume()
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.stateFlow.value != PromoCodesIdle) return viewModel.stateFlow.value
            Thread.sleep(50)
        }
        return viewModel.stateFlow.value
    }

    @Test
    fun anActivatedCodeIsListedAndAnUnknownOneIsRefused() {
        val token = signIn()
        val auth = client(token).retrofit.create(AuthService::class.java)
        runBlocking {
            assertFalse(runCatching { auth.activatePromoCode("NOSUCHCODE").isSuccess }.getOrDefault(false))
            auth.activatePromoCode("WELCOME7")
        }
        val viewModel = PromoCodesViewModel(EpgRepository(ItemService(client(token))))
        assertEquals(PromoCodesLoaded(listOf(PromoCode(1, "Неделя Кинозала", "WELCOME7"))), shownBy(viewModel))
    }

    @Test
    fun withoutSignInTheListShowsTheError() {
        val viewModel = PromoCodesViewModel(EpgRepository(ItemService(client(null))))
        assertEquals(PromoCodesError, shownBy(viewModel))
    }
}
