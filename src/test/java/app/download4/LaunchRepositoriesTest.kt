package app.download4

import android.app.Application
import org.robolectric.RuntimeEnvironment
import api.AuthRepository
import api.PackageRepository
import api.PolicyRepository
import api.ProfileRemote
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.network.AuthInterceptor
import app.state.IntroState
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The repositories the launch reads (policy, intro, packages, promo, profile) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchRepositoriesTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
    private val store = ContextRealmStore(context)

    // The app's client: AuthInterceptor sends the token that SyncRepository keeps.
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(AuthInterceptor(lazy { client }, gson, lazy { sync }, lazy { GlobalRepository(context) }, store)).build()
    }
    private val rest by lazy { RetrofitProvider(client, gson) }
    private val sync: SyncRepository by lazy { SyncRepository(context, AuthRepository(rest, rest, rest, rest, gson), store, ProfileRemote(rest)) }

    @After
    fun stop() = server.stop()

    @Test
    fun policyLoads() = runBlocking {
        val policy = SettingsRepository(PolicyRepository(rest)).loadSettings()
        assertTrue(policy.isPromoCode && policy.needsAuth)
        assertTrue(policy.isCards)
        assertFalse(policy.canAuthorize || policy.hasPending || policy.isAuthorized)
    }

    @Test
    fun introIsShownOnceMarkedAndItsScreenIsKept() = runBlocking {
        val intro = IntroRepository(context)
        assertFalse(intro.isIntroShown())
        assertEquals(IntroState.START, intro.loadState())
        intro.setIntroState(IntroState.PAY_WALL_PACKAGE_SELECTOR)
        intro.markNextLaunch()
        assertTrue(intro.isIntroShown())
        assertEquals(IntroState.PAY_WALL_PACKAGE_SELECTOR, intro.loadState())
    }

    @Test
    fun deviceSignInPaywallPackagesAndPromoCode() = runBlocking {
        assertTrue(sync.fetchProfile().let { it.isDeviceUid && !it.isZalviRex })

        val packages = SessionStore(PackageRepository(rest))
        val (offers, bought) = packages.loadPackages()
        assertEquals(setOf("Кинозал", "Премьеры"), offers.map { it.title }.toSet())
        assertFalse(bought)
        assertFalse(offers.first().isImage)

        assertEquals(0, sync.applyPromo("NOSUCHCODE"))
        val packageId = sync.applyPromo("WELCOME7")
        assertEquals(1, packageId)
        sync.savePromoResult(packageId)
        assertEquals(1, sync.getPackageId())
        assertTrue(packages.loadPackages().second)
    }
}
