package tv.obteza.phone.presentation.search

import android.os.Looper
import android.widget.TextView
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import android.content.Intent
import androidx.core.os.bundleOf
import api.searchHintCall
import app.di.Injector
import app.model.SearchHint
import app.search.SearchResultsFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import normedex.SearchHintItem
import tv.obteza.phone.presentation.content.ContentScaleActivity

/** The search screen (on the drawer base class) lists the titles whose names match what is typed. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun typedQueryListsMatchingTitles() {
        signIn(server)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.onSearchTextChanged("гавань")
        var titles = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = activity.findViewById<android.view.ViewGroup>(R.id.flTabContainer)!!.texts().filter { it.isNotBlank() }
            if (titles.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        assertEquals(listOf("Тихая гавань"), titles)
    }

    /** A title clicked in the results (the hint rows' click flow) opens its content card. */
    @Test
    fun resultsTitleClickOpensTheCard() {
        signIn(server)
        val clicks = MutableSharedFlow<Any>()
        Injector.named["searchHintClickedFlow"] = { clicks }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val hint = runBlocking { searchHintCall(Injector.get(api.SearchRepository::class.java), "гавань") as List<SearchHint> }.single()
        val fragment = SearchResultsFragment().apply { arguments = bundleOf("ARG_SEARCH_QUERY" to "гавань", "ARG_ITEMS" to arrayListOf(hint)) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        runBlocking { clicks.emit(SearchHintItem(hint, "гавань", 1f, 1f)) }
        var card: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { card = it } != null }
        assertEquals(ContentScaleActivity::class.java.name, card?.component?.className)
        assertEquals(hint.id.toInt(), card?.getIntExtra("EXTRA_CONTENT_ID", -1))
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    private fun android.view.View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
