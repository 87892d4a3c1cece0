package tv.obteza.phone.presentation.player

import android.content.Intent
import androidx.mediarouter.media.MediaRouter
import info.zalvirex.btv.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import player2.PlayerState
import androidx.work.WorkManager
import app.di.Injector
import app.download4.RestStorageFacade
import episode.EpisodePlayerFragment
import kotlinx.coroutines.runBlocking
import favorites.FavoritesFragment
import kotlinx.coroutines.launch
import tv.obteza.phone.presentation.content.ContentScaleActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import testsupport.click
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.core.service.player.DefaultVideoPlayer

/** PlayerActivity, opened as the content card opens a trailer (title and episode), gives the player the episode's stream. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun trailerPlaysTheEpisodesStream() = assertPlays(intent("ACTION_TRAILER").putExtra("EXTRA_EK_ID", 3).putExtra("EXTRA_EP_ID", 301), "/media/ep301/index.m3u8")

    /** A TV channel, opened live as the channel card opens it, plays the channel's stream. */
    @Test
    fun tvChannelPlaysItsStream() = assertPlays(intent("ACTION_TV").putExtra("EXTRA_TV_STREAM_ID", 10), "/media/tv10/index.m3u8")

    /** A media URL, opened with ACTION_URL, is what the player plays. */
    @Test
    fun urlPlaysTheGivenUrl() = assertPlays(intent("ACTION_URL").putExtra("EXTRA_URL", server.baseUrl() + "/media/ep101/index.m3u8"), "/media/ep101/index.m3u8")

    /** The EK browser player, opened as the favourites screen opens it (EK and episode, no title), opens the release's page in the browser and closes. */
    @Test
    fun ekBrowserOpensTheReleaseInTheBrowser() {
        signIn(server)
        val intent = intent("ACTION_EK_BROWSER").putExtra("EXTRA_EK_ID", 3).putExtra("EXTRA_EP_ID", 301)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // texts() re-arms Compose's main dispatcher (after an earlier Compose test), so the screen's effect opens the page.
        assertTrue(waitFor { texts(activity.window.decorView); activity.isFinishing })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(server.baseUrl() + "/media/ep301/index.m3u8", opened.dataString)
    }

    /** The content card's play on a free film opens PlayerActivity ACTION_EK (title and episode), which gives the player the episode's stream. */
    @Test
    fun cardPlayOpensTheEpisodePlayer() {
        signIn(server)
        val card = Robolectric.buildActivity(ContentScaleActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContentScaleActivity::class.java)
            .setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 3)).setup().get()
        val fragment = card.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single()
        fragment.viewModel.scope.launch { fragment.viewModel.playClicked(3, 301) }
        var opened: Intent? = null
        assertTrue(waitFor { opened = shadowOf(card).nextStartedActivity; opened != null })
        assertEquals("ACTION_EK", opened!!.action)
        assertPlays(opened!!, "/media/ep301/index.m3u8")
    }

    /** Leaving the episode player stores the episode's progress (what the watch-not-finished reminder reads) and schedules that reminder for a film. */
    @Test
    fun stopSavesProgressAndSchedulesTheReminder() {
        signIn(server)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent("ACTION_EK").putExtra("EXTRA_EK_ID", 3).putExtra("EXTRA_EP_ID", 301)).setup()
        val presenter = controller.get().supportFragmentManager.fragments.filterIsInstance<EpisodePlayerFragment>().single().presenter
        // The backend's stream has no media to play under Robolectric, so the player's "playing" report is given here.
        assertTrue(waitFor { presenter.player?.videoUri != null })
        presenter.onPlaybackStateChanged(PlayerState.STATE_PLAYING)
        assertTrue(waitFor { presenter.startTimeMillis != 0L })
        controller.pause().stop().destroy()
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(waitFor { work.getWorkInfosByTag("watch_not_finished_film_notification").get().isNotEmpty() })
        assertEquals(301, runBlocking { Injector.get(RestStorageFacade::class.java).getEpisodeProgress(301) }.id)
    }

    /** The episode player shows the series' title and episode over the video; next plays the season's following episode. */
    @Test
    fun episodeOverlayShowsTheTitleAndNextPlaysTheFollowingEpisode() {
        signIn(server)
        server.markPaid(1)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent("ACTION_EK").putExtra("EXTRA_EK_ID", 2).putExtra("EXTRA_EP_ID", 211)).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        assertTrue(waitFor { texts(root).containsAll(listOf("Тихая гавань", "Прибытие")) })
        click(root, activity.getString(R.string.next_episode))
        val player = activity.findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        // The overlay's title can change a moment before the player gets the next stream.
        waitFor { "Шторм" in texts(root) && "ep212" in player.videoUri.toString() }
        assertTrue("Шторм" in texts(root))
        assertEquals(server.baseUrl() + "/media/ep212/index.m3u8", player.videoUri.toString())
        controller.pause()   // releases the player in this test (see assertPlays)
    }

    /** On a season's first episode, previous plays the previous season's last episode. */
    @Test
    fun previousOnASeasonsFirstEpisodePlaysThePreviousSeasonsLast() {
        signIn(server)
        server.markPaid(1)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent("ACTION_EK").putExtra("EXTRA_EK_ID", 2).putExtra("EXTRA_EP_ID", 221)).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        assertTrue(waitFor { texts(root).containsAll(listOf("Тихая гавань", "Маяк")) })
        click(root, activity.getString(R.string.previous_episode))
        val player = activity.findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        waitFor { "ep221" !in player.videoUri.toString() }
        assertEquals(server.baseUrl() + "/media/ep212/index.m3u8", player.videoUri.toString())
        controller.pause()
    }

    /** On an episode whose stream has two qualities, the player's settings list them as the player names them, and a pick selects that quality. */
    @Test
    fun qualityPickSelectsTheVariant() {
        signIn(server)
        server.markPaid(1)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent("ACTION_EK").putExtra("EXTRA_EK_ID", 2).putExtra("EXTRA_EP_ID", 221)).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        assertTrue(waitFor { activity.getString(R.string.quality_select) in texts(root) })
        click(root, activity.getString(R.string.quality_select))
        val sheet = { ShadowDialog.getLatestDialog().window!!.decorView }
        assertTrue(waitFor { activity.getString(R.string.quality) in texts(sheet()) })
        click(sheet(), activity.getString(R.string.quality))
        assertTrue(waitFor { texts(sheet()).containsAll(listOf("Auto", "720p", "480p")) })
        click(sheet(), "480p")
        val player = activity.findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!.playerController
        assertEquals("480p", player.getTrackCache()!!.getVideoQualities().single { it.isSelected }.title)
        controller.pause().stop().destroy()   // releases the player while its playback thread still runs
    }

    private fun intent(action: String) = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).setAction(action)

    private fun assertPlays(intent: Intent, path: String) {
        signIn(server)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        assertTrue(waitFor { player.videoUri != null })
        assertEquals(server.baseUrl() + path, player.videoUri.toString())
        // The player is released in this test, on the application it was built on: a release under a later
        // test's application would unregister receivers that Robolectric has already dropped, and never complete.
        controller.pause().stop().destroy()
    }
}
