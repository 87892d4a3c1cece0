package tv.obteza.phone.presentation.filters

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.getOrNull
import info.zalvirex.btv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration
import testsupport.all
import testsupport.click
import testsupport.nodes
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.phone.presentation.main.MainActivity

/**
 * The filters screen, opened from the main page's filter icon, shows the backend's filter groups; a tap on a
 * genre ticks its box and counts its titles, a second tap clears the box and the count.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {
    @Test
    fun showsTheFilterGroupsAndTicksAGenre() {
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
        assertTrue(texts.toString(), "Жанр" in texts && "Год" in texts)
        val root = activity.window.decorView
        fun box() = nodes(root).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && "Драма" in all(n).flatMap { it.texts() } }
            .let { row -> all(row).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) } }
        fun count() = texts(root).firstOrNull { it.startsWith("Results") }
        click(root, "Драма")
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); box() == ToggleableState.On && count() == "Results 2" })
        click(root, "Драма")
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); box() == ToggleableState.Off && count() == null })
        server.stop()
    }
}
