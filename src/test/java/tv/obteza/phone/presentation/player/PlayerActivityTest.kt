package tv.obteza.phone.presentation.player

import android.content.Intent
import info.zalvirex.btv.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.core.service.player.DefaultVideoPlayer

/** PlayerActivity, opened as the content card opens a trailer (title and episode), gives the player the episode's stream. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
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
        assertTrue(waitFor { activity.isFinishing })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(server.baseUrl() + "/media/ep301/index.m3u8", opened.dataString)
    }

    private fun intent(action: String) = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).setAction(action)

    private fun assertPlays(intent: Intent, path: String) {
        signIn(server)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val player = activity.findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        assertTrue(waitFor { player.videoUri != null })
        assertEquals(server.baseUrl() + path, player.videoUri.toString())
    }
}
