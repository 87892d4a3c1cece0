package tv.obteza.phone.presentation.fullscreendialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dialogs.createFullScreenDialogIntent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** A click on the schedule's programme on air (PlayClickCoroutine) plays the channel live: PlayerActivity ACTION_TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleProgrammeClickTest {
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun clickOnTheProgrammeOnAirPlaysTheChannel() {
        app.di.Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        server.markPaid(2)
        val intent = createFullScreenDialogIntent(RuntimeEnvironment.getApplication(), "ACTION_TV_SCHEDULE").putExtra("EXTRA_STREAM_ID", 11)
        val activity = Robolectric.buildActivity(FullScreenDialogActivity::class.java, intent).setup().get()
        // Channel 11 (package 2) airs its three programmes in turn, one an hour; the list opens at the one on air.
        val onAir = listOf("Художественный фильм", "Премьера", "Ночной сеанс")[((System.currentTimeMillis() / 3_600_000 + 11) % 3).toInt()]
        fun row() = activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); nodes(it) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { onAir in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        repeat(3) { if (row() == null) waitFor { row() != null } }
        row()!!.config[SemanticsActions.OnClick].action!!()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("ACTION_TV", started.action)
        assertEquals(11, started.getIntExtra("EXTRA_TV_STREAM_ID", 0))
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
