package app.tv.favorites

import androidx.lifecycle.viewmodel.CreationExtras
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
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

/** The TV tab lists the backend's channels; a channel added to favourites is the only one left with the favourites switch on. */
@RunWith(RobolectricTestRunner::class)
class TvChannelViewModelTest {
    @Test
    fun tvTabListsTheSeededChannelsAndItsFavourites() = runBlocking {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
        val viewModel = Injector.viewModelFactory.create(TvChannelViewModel::class.java, CreationExtras.Empty)

        val channels = viewModel.observeChannels().first()
        assertEquals(listOf("Городской", "Кино ТВ", "Спорт Live"), channels.map { it.tvStream.name })
        FavoriteToggleHandler(viewModel)(channels[1] to true)
        FavoriteSelectorToggle(true, viewModel)()
        val favourites = viewModel.observeChannels().first()
        server.stop()

        assertEquals(listOf(11), favourites.map { it.tvStream.id })
        assertEquals(true, favourites[0].tvStream.isFavourite)
    }
}
