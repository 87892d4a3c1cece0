package tv.obteza.phone.presentation.player

import android.content.Intent
import androidx.mediarouter.media.MediaRouter
import app.di.Injector
import app.download.episodes.EpisodeFragment
import app.downloads.store.ContextRealmStore
import app.downloads.ui.QuadeVexClicked
import app.episodes.DownloadScreen
import app.download4.ReleaseRepository
import app.model.DownloadState
import com.google.android.exoplayer2.upstream.DataSpec
import download.episode.DownloadEpisodeService
import info.zalvirex.btv.R
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player2.PlayerState
import source.MediaSourceProvider
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity
import tv.obteza.phone.presentation.menu.MenuActivity

/** A downloaded episode, played from the downloaded episodes screen, opens the downloaded player, which starts playing the download cache. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DownloadedPlayerTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    /** A downloaded series in the downloads list opens its downloaded episodes on a tap. */
    @Test
    fun aListedTitleOpensItsDownloadedEpisodes() {
        signIn(server)
        runBlocking {
            Injector.get(ContextRealmStore::class.java).realm().write {
                copyToRealm(DownloadedEkInfoRealm().apply { id = 7; title = "Show"; type = "TVShow" }, UpdatePolicy.ALL)
                copyToRealm(DownloadedReleaseRealm().apply { ekId = 7; epId = 70; downloadState = "DOWNLOADED" }, UpdatePolicy.ALL)
            }
        }
        val list = Robolectric.buildActivity(DownloadedEkListActivity::class.java, Intent("ACTION_BLOCKED")).setup().get()
        runBlocking { (list.supportFragmentManager.findFragmentById(R.id.container) as DownloadScreen).presenter.clicks.emit(QuadeVexClicked(7, "Show")) }
        var started: Intent? = null
        assertTrue(waitFor { started = shadowOf(list).nextStartedActivity; started != null })
        assertEquals("ACTION_DOWNLOADED_EPISODES" to 7, started!!.action to started!!.getIntExtra("EXTRA_EK_ID", -1))
    }

    /** Runs last (name order): it stops the backend. */
    @Test
    fun downloadedEpisodePlaysFromTheCache() {
        signIn(server)
        val releases = Injector.get(ReleaseRepository::class.java)
        Injector.get(DownloadEpisodeService::class.java).sendEvent(DownloadEvent.StartDownloads(1, listOf(101), false))
        assertTrue((1..8).any { waitFor { runBlocking { releases.getDownloadedRelease(101)?.downloadState } == DownloadState.DOWNLOADED } })
        val app = RuntimeEnvironment.getApplication()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, Intent(app, MenuActivity::class.java)
            .setAction("ACTION_DOWNLOADED_EPISODES").putExtra("EXTRA_EK_ID", 1)).setup().get()
        (menu.supportFragmentManager.findFragmentById(R.id.container) as EpisodeFragment).presenter.selectedEpisodeId = 101
        var started: Intent? = null
        assertTrue(waitFor { started = shadowOf(menu).nextStartedActivity; started != null })
        assertEquals("ACTION_DOWNLOADED", started!!.action)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get().findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        assertTrue(waitFor { player.videoUri != null })
        assertEquals(server.baseUrl() + "/media/ep101/index.m3u8", player.videoUri.toString())
        // The player opened the download (its state leaves NONE) instead of failing on the view's context.
        assertTrue(waitFor { player.playerController.state != PlayerState.STATE_NONE })
        // With the backend gone, the player's data source still reads the stream: from the download cache.
        server.stop()
        val source = Injector.get(MediaSourceProvider::class.java).createDataSourceFactory(player.videoUri!!).createDataSource()
        source.open(DataSpec(player.videoUri!!))
        assertTrue(source.read(ByteArray(64), 0, 64) > 0)
        source.close()
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() { runCatching { server.stop() } }
    }
}
