package tv.obteza.phone.presentation.filters

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import info.zalvirex.btv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.nodes
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.phone.presentation.main.MainActivity

/** The filters screen, opened from the main page's filter icon, shows the backend's filter groups. */
@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {
    @Test
    fun showsTheFilterGroups() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.findViewById<View>(R.id.ivFilter)?.isShown == true })
        main.findViewById<View>(R.id.ivFilter)!!.performClick()
        var intent: Intent? = null
        assertTrue(waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == FiltersActivity::class.java.name }?.also { intent = it } != null })
        val activity = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = nodes(activity.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            if ("Жанр" in texts && "Год" in texts) return@repeat
            Thread.sleep(50)
        }
        server.stop()
        assertTrue(texts.toString(), "Жанр" in texts && "Год" in texts)
    }
}
