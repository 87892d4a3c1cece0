package tv.obteza.phone.presentation.search

import android.widget.TextView
import androidx.mediarouter.media.MediaRouter
import info.zalvirex.btv.R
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
import stubs.server.BackendServer
import testsupport.click
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.util.Locale
import normedex.SearchHintView
import tv.obteza.phone.presentation.content.ContentScaleActivity

/** The search screen (on the drawer base class) lists the titles whose names match what is typed. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    /** A query typed and submitted (Enter) lists its titles in the results; a title clicked opens its content card. */
    @Test
    fun submittedQueryResultsOpenTheCard() {
        signIn(server)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etSearch)!!.apply { setText("гавань") }
            .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        var row: SearchHintView? = null
        waitFor { row = activity.findViewById<ViewGroup>(R.id.flTabContainer)!!.rows().firstOrNull(); row != null }
        assertEquals(listOf("Тихая гавань"), activity.findViewById<ViewGroup>(R.id.flTabContainer)!!.rows().map { it.findViewById<TextView>(R.id.tvTagTitle)!!.text.toString() })
        row!!.performClick()
        var card: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { card = it } != null }
        assertEquals(ContentScaleActivity::class.java.name, card?.component?.className)
        assertEquals(2, card?.getIntExtra("EXTRA_CONTENT_ID", -1))
    }

    /** A query that finds a film and a person opens the films tab; the persons tab picked lists the person and names the tab to its results. */
    @Test
    fun pickedTabListsItsTitles() {
        signIn(server)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etSearch)!!.apply { setText("свет") }
            .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val results = { activity.findViewById<ViewGroup>(R.id.flTabContainer)!!.rows().map { it.findViewById<TextView>(R.id.tvTagTitle)!!.text.toString() } }
        waitFor { results() == listOf("Скорость света") }
        val tabs = activity.findViewById<View>(R.id.composeSearchTabs)!!
        assertEquals(listOf("Films", "1", "Persons", "1"), texts(tabs))
        click(tabs, "Persons")
        waitFor { results() == listOf("Мария Светлова") }
        // The results get the picked tab's name.
        val shown = activity.supportFragmentManager.fragments.single().childFragmentManager.findFragmentById(R.id.flTabContainer)!!
        assertEquals("Persons", shown.requireArguments().getString("ARG_TAB_NAME"))
    }

    /** A query cleared shows the empty-query picture again, with no results and no tabs. */
    @Test
    fun clearedQueryShowsTheEmptyQueryPicture() {
        signIn(server)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.etSearch)!!.apply { setText("гавань") }
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(waitFor { activity.findViewById<ViewGroup>(R.id.flTabContainer)!!.rows().isNotEmpty() })
        field.setText("")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(waitFor { activity.findViewById<View>(R.id.tvEmptyQueryView)!!.visibility == View.VISIBLE })
        assertFalse(activity.findViewById<View>(R.id.flTabContainer)!!.visibility == View.VISIBLE)
        assertEquals(emptyList<String>(), texts(activity.findViewById(R.id.composeSearchTabs)!!))
    }

    /** On a device in Turkish (whose capital of i is İ), a query still lists the film it finds. */
    @Test
    fun turkishDeviceListsTheFoundFilm() {
        signIn(server)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            activity.findViewById<EditText>(R.id.etSearch)!!.apply { setText("гавань") }
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            assertTrue(waitFor { activity.findViewById<ViewGroup>(R.id.flTabContainer)!!.rows().map { it.findViewById<TextView>(R.id.tvTagTitle)!!.text.toString() } == listOf("Тихая гавань") })
        } finally {
            Locale.setDefault(locale)
        }
    }

    private fun View.rows(): List<SearchHintView> = when (this) {
        is SearchHintView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rows() }
        else -> emptyList()
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
