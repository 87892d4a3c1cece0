package app.paywall2

import android.app.Application
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import tv.obteza.data.repository.rest.service.AuthService
import app.tv.payment.PayButtonState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer

/** The image pay wall shows the backend's first pay-wall package with its tariff's pay text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallViewModelTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    /** The pay wall reads the profile, so the app holds a session, as after sign-in. */
    private fun signIn() = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }

    @Test
    fun theImagePayWallShowsThePayWallPackageAndItsPrice() {
        Injector.application = RuntimeEnvironment.getApplication()
        signIn()
        val viewModel = Injector.viewModelFactory.create(PaywallViewModel::class.java, MutableCreationExtras())
        viewModel.create()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.stateView.value is PayButtonState) break
            Thread.sleep(50)
        }
        val state = viewModel.stateView.value as PayButtonState
        assertEquals("Кинозал" to "30 дней за 299 ₽", state.ekPackageMetadata.title to state.payButtonText)
    }
}
