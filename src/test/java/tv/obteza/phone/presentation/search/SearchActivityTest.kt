package tv.obteza.phone.presentation.search

import android.os.Looper
import android.widget.TextView
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn

/** The search screen (on the drawer base class) lists the titles whose names match what is typed. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun typedQueryListsMatchingTitles() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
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
        server.stop()
        assertEquals(listOf("Тихая гавань"), titles)
    }

    private fun android.view.View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
