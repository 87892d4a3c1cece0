package tv.obteza.phone.presentation.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import info.zalvirex.btv.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** The main screen of a signed-in user shows the main page with its bottom tabs, and its data update queues the free reminders. */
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
        // The free reminders' gates pass: a Russian device, the backend's free_push_send.
        Locale.setDefault(Locale("ru", "RU"))
        signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tabs = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            tabs = activity.findViewById<ViewGroup>(R.id.bottomNavigation)?.texts().orEmpty()
            if (tabs.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        // The screen's data update queues the free reminder and its next-day one (19:00 tomorrow).
        val work = WorkManager.getInstance(activity)
        assertTrue(waitFor { work.getWorkInfosByTag("free_next_day_notification").get().size == 1 })
        assertEquals(1, work.getWorkInfosByTag("free_notification").get().size)
        server.stop()
        assertEquals(listOf("Main tab title", "Buys", "Downloads", "Event menu screen"), tabs)
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
