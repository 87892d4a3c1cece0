package api

import android.app.Application
import app.error.RetrofitProvider
import app.model.EkInfo
import app.model.TvStream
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
import stubs.server.BackendServer

/** The content card, the channel list and a package through the api calls and their mapping, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentCardAndChannelsTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val rest = RetrofitProvider(OkHttpClient(), GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create())

    @After
    fun stop() = server.stop()

    @Test
    fun seriesCardWithSeasonsAndTheChannelList() = runBlocking {
        val card = getEkInfoCall(ContentStore(rest), 2) as EkInfo
        assertEquals("Тихая гавань", card.title)
        assertFalse(card.seasons.isEmpty() || card.seasons.first().episodes.isEmpty())
        assertFalse(card.goods.isBought)

        @Suppress("UNCHECKED_CAST")
        val channels = AllTvChannelsRequest(TvRepository(rest))() as List<TvStream>
        assertEquals(listOf("Городской", "Кино ТВ", "Спорт Live"), channels.map { it.name })
    }

    @Test
    fun packageInfoIsUnpaid() = runBlocking {
        val info = PackageInfoRequest(PackageRepository(rest), 1)()
        assertEquals("Кинозал" to 1, info.name to info.id)
        assertFalse(info.goods.isBought)
    }
}
