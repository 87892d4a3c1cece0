package tv.obteza.phone.presentation.back

import app.di.Injector
import app.download4.PrefsHolder
import androidx.appcompat.widget.Toolbar
import info.zalvirex.btv.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import testsupport.waitFor

/** Download settings (menu ACTION_DOWNLOAD_SETTINGS): a tap on a quality stores it for downloads. */
@RunWith(RobolectricTestRunner::class)
class DownloadSettingsFragmentTest {
    @Test
    fun aTapStoresTheQuality() {
        val activity = openBack("ACTION_DOWNLOAD_SETTINGS")
        assertEquals(activity.getString(R.string.download_settings), activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
        val view = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertTrue(waitFor { clickRow(view, activity.getString(R.string.download_full_hd)) })
        assertTrue(waitFor { Injector.get(PrefsHolder::class.java).loadSelectedIndex() == 2 })
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
