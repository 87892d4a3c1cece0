package tv.obteza.phone.presentation.fullscreendialog

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dialogs.createFullScreenDialogIntent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.nodes
import testsupport.signIn
import testsupport.waitFor

/** Opened as the channel card opens it (app.device4.EffectHandler: ACTION_TV_SCHEDULE with EXTRA_STREAM_ID), the schedule shows the channel's programme on air. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TvScheduleDialogTest {
    @Test
    fun scheduleShowsTheProgrammeOnAir() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        app.di.Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val intent = createFullScreenDialogIntent(RuntimeEnvironment.getApplication(), "ACTION_TV_SCHEDULE").putExtra("EXTRA_STREAM_ID", 10)
        val activity = Robolectric.buildActivity(FullScreenDialogActivity::class.java, intent).setup().get()
        // The seed's channel 10 airs its four programmes in turn, one an hour (BackendState.programme).
        val onAir = listOf("Новости", "Утро в городе", "Погода", "Кино дня")[((System.currentTimeMillis() / 3_600_000 + 10) % 4).toInt()]
        fun texts(): List<String> {
            // Compose lays out the new state when the view draws, which Robolectric does not do by itself.
            activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            return nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        waitFor { onAir in texts() }
        server.stop()
        assertTrue(texts().toString(), onAir in texts())
    }
}
