package app.newrec

import androidx.lifecycle.viewmodel.CreationExtras
import app.bravorio.ItemsScreen
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import app.quadevex.EkMetadataItem
import app.tv.episodes.SectionModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/** The home feed of the main tab (as the tab switch opens it) shows the backend's rec blocks with their titles. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun mainTabShowsTheSeededRecBlocks() = runBlocking {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
        val viewModel = Injector.viewModelFactory.create(HomeViewModel::class.java, CreationExtras.Empty)
        viewModel.sectionKey = "Main2"

        viewModel.loadItems()
        server.stop()

        val blocks = (viewModel.items.value as ItemsScreen).items.map { it as SectionModel }
        // The "list" block ("Рекомендуем") is the recommendations tab's: the feed shows no row for it.
        assertEquals(listOf("Новинки", "Бесплатно", "Сериалы"), blocks.map { it.title })
        assertEquals(listOf(4, 1, 2), blocks[0].items.map { (it as EkMetadataItem).ekMetadata.id })
    }
}
