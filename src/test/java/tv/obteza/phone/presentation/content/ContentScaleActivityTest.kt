package tv.obteza.phone.presentation.content

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.Injector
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

/** The content card, opened as the feeds open it (ACTION_EK), shows a seeded title's name and description. */
@RunWith(RobolectricTestRunner::class)
class ContentScaleActivityTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @Test
    fun showsTitleAndDescription() {
        signIn(server)
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 1)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Compose lays out the new state when the view draws, which Robolectric does not do by itself.
            root.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            texts = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if ("Северный маршрут" in texts) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        assertTrue(texts.toString(), "Северный маршрут" in texts && "Экспедиция идёт через льды к забытой станции." in texts)
    }
}
