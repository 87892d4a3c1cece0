package app.browser

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** D5: the in-app browser fragment opens its URL under its title; the toolbar's back closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserFragmentTest {
    @Before
    fun app() {
        app.di.Injector.application = RuntimeEnvironment.getApplication()
    }

    /** A plain host activity with the app's theme, as BrowserActivity has. */
    private fun host(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun opensUrlAndBackFinishes() {
        val activity = host()
        val fragment = BrowserFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_URL", "https://example.org/offer")
                putString("ARG_TITLE", "Offer")
            }
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, "BROWSER_FRAGMENT").commitNow()

        val view = fragment.requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals("Offer", toolbar.title)
        assertEquals("https://example.org/offer", shadowOf(view.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun missingTitleFallsBackToScreenName() {
        val activity = host()
        val fragment = BrowserFragment().apply { arguments = Bundle().apply { putString("ARG_URL", "about:blank") } }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        assertEquals(activity.getString(R.string.big_tv_screen_name), fragment.requireView().findViewById<Toolbar>(R.id.toolbar)!!.title)
    }
}
