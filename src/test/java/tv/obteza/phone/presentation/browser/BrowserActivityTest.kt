package tv.obteza.phone.presentation.browser

import android.content.Intent
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.di.Injector
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** D5 through BaseActivity: the browser screen reads the policy, lays out its container and opens the URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserActivityTest {
    @Test
    fun opensTheUrlUnderItsTitle() {
        System.setProperty("app.base.url", BackendServer.start(0).baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java)
            .putExtra("EXTRA_URL", "https://example.org/offer").putExtra("EXTRA_TITLE", "Offer")
        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals("Offer", toolbar.title)
        assertEquals("https://example.org/offer", shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        // The seeded policy doesn't block screenshots, so the window is not secure.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0)
    }
}
