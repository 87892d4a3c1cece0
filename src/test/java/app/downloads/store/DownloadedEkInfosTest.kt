package app.downloads.store

import android.app.Application
import app.download4.ReleaseRepository
import app.model.DownloadedEpisode
import com.google.gson.Gson
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

/** A stored downloaded title comes back with its releases and its loose episodes in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedEkInfosTest {
    @Test
    fun storedTitleComesWithItsReleasesAndEpisodes() = runBlocking {
        val store = ContextRealmStore(RuntimeEnvironment.getApplication())
        store.realm().write {
            copyToRealm(DownloadedEkInfoRealm().apply { id = 5; title = "Series five" }, UpdatePolicy.ALL)
            copyToRealm(DownloadedReleaseRealm().apply { ekId = 5; epId = 50 }, UpdatePolicy.ALL)
            for (n in listOf(2, 1)) copyToRealm(DownloadedEpisodeRealm().apply { id = n; ekId = 5; orderNumber = n }, UpdatePolicy.ALL)
        }
        val entry = ReleaseRepository(store, Gson()).getAllEntries().single()
        assertEquals("Series five" to listOf(50), entry.title to entry.downloadedReleases.map { it.epId })
        assertEquals(listOf(1, 2), entry.episodes.map { (it as DownloadedEpisode).orderNumber })
    }
}
