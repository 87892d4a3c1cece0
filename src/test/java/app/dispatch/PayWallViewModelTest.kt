package app.dispatch

import api.PackageRepository
import app.download4.SessionStore
import app.error.RetrofitProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer

/** The package selector lists the packages that the backend offers on its paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayWallViewModelTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSelectorListsThePaywallPackages() {
        val viewModel = PayWallViewModel(SessionStore(PackageRepository(RetrofitProvider(OkHttpClient(), Gson()))))
        viewModel.create()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.state.value.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(listOf("Кинозал", "Премьеры"), viewModel.state.value.map { it.title })
    }
}
