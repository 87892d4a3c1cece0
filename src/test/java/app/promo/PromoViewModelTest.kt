package app.promo

import api.GiftRepository
import api.ItemService
import api.PackageRepository
import api.PolicyRepository
import api.ProfileRemote
import app.download4.DataRepository
import app.download4.DeviceIdRepository
import app.download4.EpgRepository
import app.download4.IntroRepository
import app.download4.SessionStore
import app.download4.SettingsRepository
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.subscribe.ui.OpenMainScreen
import app.subscribe.ui.PackageScreenData
import app.subscribe.ui.SkipAction
import app.subscribe.ui.UiEvent
import com.google.gson.Gson
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/** The promo package screen's skip: the gift is looked up on the backend, then the main screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoViewModelTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    private fun client(token: String?) = RetrofitProvider(OkHttpClient.Builder().addInterceptor {
        it.proceed(if (token == null) it.request() else it.request().newBuilder().header("X-APP-ACCESS-TOKEN", token).build())
    }.build(), Gson())

    private fun signedIn(): RetrofitProvider {
        val token = runBlocking {
            val auth = client(null).retrofit.create(AuthService::class.java)
            auth.auth("+79991234567")
            auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0,
                server.lastSmsCode("79991234567"), null).response!!.accessToken!!
        }
        return client(token)
    }

    private fun viewModel(rest: RetrofitProvider) = RuntimeEnvironment.getApplication().let { context ->
        PromoViewModel(DataRepository(context, ProfileRemote(rest), ContextRealmStore(context)),
            SessionStore(PackageRepository(rest)), SettingsRepository(PolicyRepository(rest)),
            DeviceIdRepository(GiftRepository(rest)), IntroRepository(context), EpgRepository(ItemService(rest)))
    }

    @Test
    fun thePromoPackageShowsTheSeededPackagesNameAndPrice() {
        val viewModel = viewModel(signedIn()).apply { selectedPackageId = 1 }
        viewModel.start()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.state.value is PackageScreenData) break
            Thread.sleep(50)
        }
        val state = viewModel.state.value as PackageScreenData
        assertEquals("Кинозал", state.packageData.name)
        assertEquals("30 дней за 299 ₽", state.buyPackageButtonItem.text)
    }

    @Test
    fun skippingWithoutAPaidSubscriptionOpensTheMainScreenWithoutAGift() {
        val viewModel = viewModel(signedIn())
        viewModel.start()
        val effects = mutableListOf<UiEvent>()
        viewModel.effects.onEach { effects += it }.launchIn(viewModel.viewModelScope)
        ShadowLooper.idleMainLooper()
        viewModel.viewModelScope.launch { viewModel.actions.emit(SkipAction) }
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (effects.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(listOf<UiEvent>(OpenMainScreen(giftMessage = null)), effects)
    }
}
