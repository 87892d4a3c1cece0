package app.channel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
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

/** The channel card (ACTION_TV_SCHEDULE's fragment) shows a seeded channel's name and, scrolled to it, the programme on air. */
@RunWith(RobolectricTestRunner::class)
class StreamFragmentTest {
    @Test
    fun showsChannelNameAndProgrammeOnAir() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = StreamFragment().apply { arguments = Bundle().apply { putInt("ARG_STREAM_ID", 10) } }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // The seed's channel 10 airs its four programmes in turn, one an hour (BackendState.programme).
        val onAir = listOf("Новости", "Утро в городе", "Погода", "Кино дня")[((System.currentTimeMillis() / 3_600_000 + 10) % 4).toInt()]
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Compose lays out the new state when the view draws, which Robolectric does not do by itself.
            fragment.requireView().draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            texts = nodes(fragment.requireView()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if (onAir in texts) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        assertTrue(texts.toString(), "Городской" in texts && onAir in texts)
    }
}
