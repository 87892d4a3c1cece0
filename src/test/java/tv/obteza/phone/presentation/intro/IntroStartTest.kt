package tv.obteza.phone.presentation.intro

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.Injector
import app.gallery.IntroScreenState
import app.gallery.RemoteImage
import app.state.IntroState
import app.ui8.IntroFragment
import app.ui8.IntroViewModel
import org.junit.After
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
import stubs.server.BackendServer
import androidx.lifecycle.ViewModelProvider

/** A fresh install's first screen: IntroActivity at START shows the intro tour with the backend's posters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroStartTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @Before
    fun setUp() {
        Injector.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() = server.stop()

    /** The test tags of the Compose nodes under a view. */
    private fun tags(view: View): List<String> = when (view) {
        is RootForTest -> nodeTags(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { tags(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTags(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)) + node.children.flatMap { nodeTags(it) }

    @Test
    fun startShowsThePosters() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        var fragment: IntroFragment? = null
        var state: Any? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            fragment = activity.supportFragmentManager.findFragmentById(info.zalvirex.btv.R.id.container) as? IntroFragment
            state = fragment?.let { ViewModelProvider(it)[IntroViewModel::class.java].uiState.value }
            if (state is IntroScreenState) break
            Thread.sleep(50)
        }
        assertTrue("intro fragment shown", fragment != null)
        val items = (state as IntroScreenState).items
        assertEquals(3, items.filterIsInstance<RemoteImage>().size)
        assertTrue(items.filterIsInstance<RemoteImage>().all { it.posterUrl.startsWith(server.baseUrl()) })
        // The pager shows the first poster.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(tags(activity.window.decorView).contains("poster"))
    }
}
