package app.ui.recommendations

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.AuthRepository
import api.checkAbonIdPhoneCall
import app.di.Injector
import app.views.HorizontalEkView
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import tv.obteza.phone.old.ui.view.TriggerButton

/** The recommendations tab lists the titles of the main screen's "list" rec block; a row shows its title, opens its card and keeps its like. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendationsFragmentTest {
    @Test
    fun listsTheSeededListBlock() {
        val server = BackendServer.start(0)
        val activity = signedInActivity(server)
        val fragment = RecommendationsFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.adapter?.itemCount == 2) break
            Thread.sleep(50)
        }
        // Each row draws its title and opens the title's card.
        waitFor { views(fragment.requireView()).any { it is HorizontalEkView } }
        val row = views(fragment.requireView()).filterIsInstance<HorizontalEkView>().first()
        assertEquals("Лесная сказка", row.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        row.performClick()
        val next = waitFor { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity }
        server.stop()

        assertEquals(listOf(3L, 1L), (0 until fragment.adapter!!.itemCount).map { fragment.adapter!!.getItemId(it) })
        assertEquals("ACTION_EK", next.action)
        assertEquals(3, next.getIntExtra("EXTRA_CONTENT_ID", 0))
    }

    @Test
    fun aLikeStaysOnWhenTheTabComesBack() {
        val server = BackendServer.start(0)
        val activity = signedInActivity(server)
        // The like toggle shows to an ISP subscriber.
        runBlocking { Injector.get(AuthRepository::class.java).checkAbonIdPhoneCall("500", "79990000500") }
        val toggle = likeToggle(activity)
        assertFalse(toggle.isSelected)
        toggle.findViewById<View>(R.id.ivContainer)!!.performClick()
        val thanked = waitFor { views(activity.window.decorView).any { it is TextView && it.text.toString() == activity.getString(R.string.thank_for_rate) } }
        // Back on the tab (a new fragment loads the list again), the row is still liked.
        val liked = likeToggle(activity).isSelected
        server.stop()

        assertTrue(thanked)
        assertTrue(liked)
    }

    /** Points the app at [server], signs in and starts a themed activity for the tab. */
    private fun signedInActivity(server: BackendServer): FragmentActivity {
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** Shows the tab in a new fragment and returns its first row's like toggle once the rows are drawn. */
    private fun likeToggle(activity: FragmentActivity): TriggerButton {
        val fragment = RecommendationsFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        waitFor { views(fragment.requireView()).any { it is HorizontalEkView } }
        return views(fragment.requireView()).filterIsInstance<HorizontalEkView>().first().findViewById<TriggerButton>(R.id.tbLike)!!
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
