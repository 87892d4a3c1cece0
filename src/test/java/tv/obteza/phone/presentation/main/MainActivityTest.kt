package tv.obteza.phone.presentation.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import app.di.Injector
import app.download.DownloadDependencies
import app.download4.ReleaseRepository
import app.model.DownloadState
import app.model.DownloadedRelease
import app.model.ReleaseType
import info.zalvirex.btv.R
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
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
import testsupport.texts
import testsupport.waitFor

/** The main screen of a signed-in user shows the main page with its bottom tabs, and its data update queues the free reminders; its download queue bar goes when the queued download finishes. */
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

        @JvmStatic @AfterClass fun stopServer() = server.stop()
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
        assertEquals(listOf("Main tab title", "Buys", "Downloads", "Event menu screen"), tabs)
    }

    @Test
    fun queueBarLeavesWhenItsDownloadFinishes() {
        signIn(server)
        val queued = DownloadedRelease(3, 301, 0F, 0L, "", "Лесная сказка", "", "", 0F, "", "", ByteArray(0), null,
            ByteArray(0), "", DownloadState.QUEUE, false, Date(), 0, 0, null, null, ReleaseType.NONE)
        runBlocking { Injector.get(ReleaseRepository::class.java).save(queued) }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        assertTrue(waitFor { "Queued 1 of 1" in texts(root) })
        // The download finishes while the bar shows: the worker saves it and then tells its observers.
        val done = queued.copy(percentage = 100F, downloadState = DownloadState.DOWNLOADED)
        runBlocking { Injector.get(ReleaseRepository::class.java).save(done) }
        GlobalScope.launch(Dispatchers.IO) { Injector.get(DownloadDependencies::class.java).settings.emit(done) }
        assertTrue(waitFor { "Queued 1 of 1" !in texts(root) })
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
