package app.newrec

import androidx.lifecycle.viewmodel.CreationExtras
import app.bravorio.ItemsScreen
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.EkMetadataFree
import app.model.Token
import app.quadevex.EkMetadataItem
import app.tv.episodes.SectionModel
import app.ui.card.ContentItem
import com.google.gson.Gson
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.data.repository.rest.service.AuthService

/** The home feed of the main tab (as the tab switch opens it) shows the backend's rec blocks with their titles; a free title's click is logged as free. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /** One backend, set before the app starts: its start-up builds the REST client on app.base.url as it reads it then. */
    companion object {
        lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) } }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun mainTabShowsTheSeededRecBlocks() = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
        val viewModel = Injector.viewModelFactory.create(HomeViewModel::class.java, CreationExtras.Empty)
        viewModel.sectionKey = "Main2"

        viewModel.loadItems()

        val blocks = (viewModel.items.value as ItemsScreen).items.map { it as SectionModel }
        // The "list" block ("Рекомендуем") is the recommendations tab's: the feed shows no row for it.
        assertEquals(listOf("Новинки", "Бесплатно", "Сериалы"), blocks.map { it.title })
        assertEquals(listOf(4, 1, 2), blocks[0].items.map { (it as EkMetadataItem).ekMetadata.id })
    }

    @Test
    fun freeTitleClickLogsItAsFree() = runBlocking {
        signIn(server)
        AppMetrica.events.clear()
        val viewModel = Injector.viewModelFactory.create(HomeViewModel::class.java, CreationExtras.Empty)

        viewModel.onEkBigFreeClicked(ContentItem(EkMetadataFree(3, "Фильм", "", "Film", "", 0, "/embed/3", "2020", "", "", "", true)))
        val opened = { AppMetrica.events.toList().firstOrNull { it.name == "Плеер_Воспроизведение_Открыл" } }
        waitFor { opened() != null }

        val params = JSONObject(opened()!!.value)
        assertEquals("FREE" to "false", params.getString("модель_продажи") to params.getString("статус_платности"))
    }
}
