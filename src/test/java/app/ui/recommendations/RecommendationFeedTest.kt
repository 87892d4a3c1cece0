package app.ui.recommendations

import androidx.lifecycle.viewmodel.CreationExtras
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import app.views.HorizontalQuadeVex
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/** The recommendations tab lists the titles of the main screen's "list" rec block. */
@RunWith(RobolectricTestRunner::class)
class RecommendationFeedTest {
    @Test
    fun recommendationsTabListsTheSeededListBlock() = runBlocking {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
        val viewModel = Injector.viewModelFactory.create(RecommendationFeed::class.java, CreationExtras.Empty)

        val items = viewModel.itemsFlow.first()
        server.stop()

        assertEquals(103, viewModel.listId)
        assertEquals(listOf(3, 1), items.map { (it as HorizontalQuadeVex).ekMetadata.id })
    }
}
