package app.newrec

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.Injector
import app.quadevex.QuadeVexView
import app.tv.episodes.EpisodeSectionView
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

/** The home feed tab (as the tab switch creates it) shows the backend's rec blocks: each block's title and its titles' teasers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp")
class NewBrineVikFragmentTest {
    @Test
    fun showsTheSeededRecBlocks() {
        val server = BackendServer.start(0)
        val (activity, fragment) = openHomeFeed(server)
        var sections = emptyList<EpisodeSectionView>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            sections = views(fragment.requireView()).filterIsInstance<EpisodeSectionView>()
            if (sections.size == 3) break
            Thread.sleep(50)
        }
        server.stop()
        assertEquals(listOf("Новинки", "Бесплатно", "Сериалы"), sections.map { it.findViewById<TextView>(R.id.tvTitle)!!.text.toString() })
        assertEquals(listOf(3, 1, 1), sections.take(3).map { it.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount })
        assertEquals(3, views(sections[0]).filterIsInstance<QuadeVexView>().size)
    }

    @Test
    fun aTapAfterReturningFromTheBackStackOpensTheTitleOnce() {
        val server = BackendServer.start(0)
        val (activity, fragment) = openHomeFeed(server)
        waitFor { views(fragment.requireView()).any { it is QuadeVexView } }
        // Another screen over the feed and back: the feed's view is destroyed and made again.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment())
            .addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        activity.supportFragmentManager.popBackStackImmediate()
        waitFor { views(fragment.requireView()).any { it is QuadeVexView } }
        views(fragment.requireView()).filterIsInstance<QuadeVexView>().first().performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        assertEquals("ACTION_EK", shadowOf(activity).nextStartedActivity.action)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

}
