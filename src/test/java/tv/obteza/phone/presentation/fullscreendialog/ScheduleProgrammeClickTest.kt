package tv.obteza.phone.presentation.fullscreendialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.channel.StreamFragment
import app.dialogs.createFullScreenDialogIntent
import app.schedule.ScheduleData
import info.zalvirex.btv.R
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
import testsupport.nodes
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.phone.presentation.player.PlayerActivity

/** A click on the schedule's programme on air (PlayClickCoroutine) plays the channel live: PlayerActivity ACTION_TV, whose player gets the live stream. */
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
        assertEquals(server.baseUrl() + "/media/tv11/index.m3u8", plays(started))
    }

    /** Channel 10 keeps 72 hours of archive: a click on the programme before the one on air plays it from the archive: its start and end reach the player, which gets that window's archive stream. */
    @Test
    fun clickOnAPastProgrammePlaysItsArchive() {
        app.di.Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val intent = createFullScreenDialogIntent(RuntimeEnvironment.getApplication(), "ACTION_TV_SCHEDULE").putExtra("EXTRA_STREAM_ID", 10)
        val activity = Robolectric.buildActivity(FullScreenDialogActivity::class.java, intent).setup().get()
        fun schedule() = ((activity.supportFragmentManager.fragments.single() as StreamFragment).viewModel.uiState.value as? ScheduleData)
        fun draw() = activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); nodes(it) }
        repeat(3) { if (schedule() == null) waitFor { schedule() != null } }
        // The last programme that has ended (inside the 72 hours), and its row in the list: each day's header takes one row.
        val (row, past) = schedule()!!.list.flatMap { d -> d.items.mapIndexed { i, p -> d.range.first + 1 + i to p.tvSchedule } }
            .last { it.second.tvAirDateEnd.time <= System.currentTimeMillis() }
        waitFor { draw().any { SemanticsActions.ScrollToIndex in it.config } }
        draw().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(row)
        waitFor { draw().isNotEmpty() }
        draw().first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("ACTION_TV" to 10, started.action to started.getIntExtra("EXTRA_TV_STREAM_ID", 0))
        assertEquals(past.tvAirDateStart.time to past.tvAirDateEnd.time,
            started.getLongExtra("EXTRA_TV_SCHEDULE_START", -1) to started.getLongExtra("EXTRA_TV_SCHEDULE_END", -1))
        assertEquals(server.baseUrl() + "/media/tv10/index.m3u8?start=${past.tvAirDateStart.time}&end=${past.tvAirDateEnd.time}", plays(started))
    }

    private fun plays(intent: Intent): String {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        waitFor { player.videoUri != null }
        return player.videoUri.toString().also { controller.pause().stop().destroy() }
    }
}
