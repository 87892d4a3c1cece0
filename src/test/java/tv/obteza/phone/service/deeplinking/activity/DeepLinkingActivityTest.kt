package tv.obteza.phone.service.deeplinking.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import info.zalvirex.btv.R
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.phone.presentation.content.ContentScaleActivity

/** A CONTENT deep link, the first start of a fresh install, opens the launch screen with the content card of that id on top, then closes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingActivityTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    @Test
    fun contentLinkOpensContentCard() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvapp://tvapp.example/CONTENT?id=2"))
        val activity = Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().get()
        val started = mutableListOf<Intent>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            if (activity.isFinishing) return@repeat
            Thread.sleep(100)
        }
        // Most recent first: the content card on top of the launch screen.
        assertEquals(listOf("tv.obteza.phone.presentation.content.ContentScaleActivity", "tv.obteza.phone.presentation.launch.LaunchActivity"),
            started.map { it.component!!.className })
        val card = started.first()
        assertEquals("ACTION_EK", card.action)
        assertEquals(2, card.getIntExtra("EXTRA_CONTENT_ID", -1))
        assertTrue(activity.isFinishing)
    }

    /** A deep link to a title, or a channel, that the backend does not know opens its card, which shows its load's error instead of loading for good. */
    @Test
    fun unknownTitleOrChannelLinkShowsTheCardsError() {
        signIn(server)
        // The title card's progress indicator animates for as long as it shows: its frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        for (link in listOf("CONTENT?id=999", "STREAM?id=99")) {
            val activity = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tvapp://tvapp.example/$link"))).setup().get()
            val started = mutableListOf<Intent>()
            waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started); activity.isFinishing }
            val card = Robolectric.buildActivity(ContentScaleActivity::class.java, started.first { it.component!!.className == ContentScaleActivity::class.java.name }).setup().get()
            assertTrue(link, waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); card.getString(R.string.network_error) in texts(card.window.decorView) })
        }
    }

    /** Started with no link (no data), the screen closes and opens nothing. */
    @Test
    fun noLinkOnlyCloses() {
        signIn(server)
        val activity = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW)).setup().get()
        assertTrue(waitFor { activity.isFinishing })
        assertFalse(waitFor { shadowOf(activity).nextStartedActivity != null })
    }

    companion object {
        // One backend for the class.
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
