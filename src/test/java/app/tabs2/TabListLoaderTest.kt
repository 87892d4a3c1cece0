package app.tabs2

import android.app.Application
import api.AuthRepository
import api.PolicyRepository
import api.ProfileRemote
import app.download4.DataRepository
import app.download4.GlobalRepository
import app.download4.ReleaseRepository
import app.download4.SettingsRepository
import app.download4.SyncRepository
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.network.AuthInterceptor
import com.google.gson.GsonBuilder
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

// The bottom tabs that the main page gets, from the profile and the policy the backend stand-in serves.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabListLoaderTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
    private val store = ContextRealmStore(context)
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(AuthInterceptor(lazy { client }, gson, lazy { sync }, lazy { GlobalRepository(context) }, store)).build()
    }
    private val rest by lazy { RetrofitProvider(client, gson) }
    private val sync: SyncRepository by lazy { SyncRepository(context, AuthRepository(rest, rest, rest, rest, gson), store, ProfileRemote(rest)) }

    @After
    fun stop() = server.stop()

    @Test
    fun aDeviceUserNotSignedInGetsPurchasesAndDownloadsBetweenMainAndMenu() = runBlocking {
        sync.fetchProfile()
        val dependencies = PlayerDependencies(sync, ReleaseRepository(store, gson), DataRepository(context, ProfileRemote(rest), store), SettingsRepository(PolicyRepository(rest)))

        val tabs = TabListLoader(dependencies).load()

        assertEquals(listOf(R.id.action_main, R.id.action_subscriptions, R.id.action_download, R.id.action_menu), tabs.map { it.id })
        assertEquals(R.string.buys, tabs[1].title)
    }
}
