package tv.obteza.phone.presentation.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn

/** The main screen of a signed-in user shows the main page with its bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts: its start steps build the REST clients on app.base.url. */
        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("app.base.url", server.baseUrl())
        }
    }

    @Test
    fun signedInUserSeesTheMainPageTabs() {
        signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tabs = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            tabs = activity.findViewById<ViewGroup>(R.id.bottomNavigation)?.texts().orEmpty()
            if (tabs.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        assertEquals(listOf("Main tab title", "Buys", "Downloads", "Event menu screen"), tabs)
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
