package tv.obteza.phone.service.deeplinking.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** A CONTENT deep link, the first start of a fresh install, opens the launch screen with the content card of that id on top, then closes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingActivityTest {
    @Test
    fun contentLinkOpensContentCard() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvapp://tvapp.example/CONTENT?id=2"))
        val activity = Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().get()
        val started = mutableListOf<Intent>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            if (activity.isFinishing) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        // Most recent first: the content card on top of the launch screen.
        assertEquals(listOf("tv.obteza.phone.presentation.content.ContentScaleActivity", "tv.obteza.phone.presentation.launch.LaunchActivity"),
            started.map { it.component!!.className })
        val card = started.first()
        assertEquals("ACTION_EK", card.action)
        assertEquals(2, card.getIntExtra("EXTRA_CONTENT_ID", -1))
        assertTrue(activity.isFinishing)
    }
}
