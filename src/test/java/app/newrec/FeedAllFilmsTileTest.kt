package app.newrec

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import app.tv.episodes.EpisodeSectionView
import com.google.gson.JsonParser
import feed.ItemClickView
import info.zalvirex.btv.R
import items.Collection2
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

/** A home feed block of more than 14 titles ends with the "all films" tile, which opens the block's collection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w4000dp-h2000dp")
class FeedAllFilmsTileTest {
    @Test
    fun longBlockEndsWithAllFilmsTile() {
        // A seed copy whose first block ("Новинки", 3 titles) lists 12 more copies of title 1.
        val seed = JsonParser.parseString(BackendServer::class.java.getResource("seed.json")!!.readText()).asJsonObject
        val titles = seed.getAsJsonArray("titles")
        for (id in 11..22) {
            titles.add(titles[0].deepCopy().asJsonObject.apply {
                addProperty("EK_id", id)
                getAsJsonArray("episodes")[0].asJsonObject.addProperty("EP_id", id * 100 + 1)
            })
            seed.getAsJsonArray("brineviks")[0].asJsonObject.getAsJsonArray("EKs").add(id)
        }
        val server = BackendServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.toPath())
        val (activity, fragment) = openHomeFeed(server)
        waitFor { views(fragment.requireView()).any { it is ItemClickView } }
        val section = views(fragment.requireView()).filterIsInstance<EpisodeSectionView>().first()
        views(section).filterIsInstance<ItemClickView>().single().performClick()
        val next = waitFor { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity }
        server.stop()

        assertEquals("ACTION_COLLECTION", next.action)
        assertEquals(100, (next.getParcelableExtra<Collection2>("EXTRA_COLLECTION_TYPE"))!!.collectionId)
    }

}
