package app.download4

import android.app.Application
import api.MetadataDeserializer
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.EkMetadata
import com.google.gson.Gson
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

// The rec blocks of a tab: refreshed from the backend stand-in, then read back from local storage.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelRepositoryTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    @Test
    fun refreshStoresTheSeededBlocksOfTheTab() = runBlocking {
        val repository = ChannelRepository(MetadataDeserializer(RetrofitProvider(OkHttpClient(), Gson()), Gson()), ContextRealmStore(RuntimeEnvironment.getApplication()))
        assertEquals(emptyList<Any>(), repository.fetchChannel("Main2"))

        repository.refreshChannel("Main2")

        val blocks = repository.fetchChannel("Main2")
        assertEquals(listOf("Новинки", "Бесплатно", "Сериалы", "Рекомендуем"), blocks.map { it.title })
        assertEquals(listOf(4, 1, 2), blocks[0].items.map { (it as EkMetadata).id })
        assertEquals(emptyList<Any>(), repository.fetchChannel("Stb"))
    }
}
