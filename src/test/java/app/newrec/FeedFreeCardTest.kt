package app.newrec

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import app.model.EkMetadataFree
import app.tv.episodes.EpisodeSectionView
import app.ui.card.ContentCardView
import com.google.gson.JsonParser
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import java.io.File

/** A "free" home feed block shows its titles as free cards; a click opens the title's page in the browser player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w4000dp-h2000dp")
class FeedFreeCardTest {
    @Test
    fun freeBlockCardOpensBrowserPlayer() {
        // A seed copy whose "Бесплатно" block is a free block and whose free title 3 has a page.
        val seed = JsonParser.parseString(BackendServer::class.java.getResource("seed.json")!!.readText()).asJsonObject
        seed.getAsJsonArray("titles")[2].asJsonObject.addProperty("embedded_url", "/embed/3")
        seed.getAsJsonArray("brineviks")[1].asJsonObject.addProperty("RB_type", "free")
        val server = BackendServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.toPath())
        val (activity, fragment) = openHomeFeed(server)
        waitFor { views(fragment.requireView()).any { it is ContentCardView } }
        val section = views(fragment.requireView()).filterIsInstance<EpisodeSectionView>().single { views(it).any { v -> v is ContentCardView } }
        views(section).filterIsInstance<ContentCardView>().single().performClick()
        val next = waitFor { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity }
        server.stop()

        assertEquals("Бесплатно", section.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("ACTION_BROWSER", next.action)
        assertEquals(server.baseUrl() + "/embed/3", next.getStringExtra("EXTRA_URL"))
        assertEquals("Лесная сказка", next.getParcelableExtra<EkMetadataFree>("EXTRA_DATA")!!.title)
    }

}
