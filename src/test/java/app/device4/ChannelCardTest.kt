package app.device4

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.mediarouter.media.MediaRouter
import app.di.Injector
import io.appmetrica.analytics.AppMetrica
import info.zalvirex.btv.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.click
import testsupport.nodes
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.phone.presentation.content.ContentScaleActivity

/** The channel card (ContentScaleActivity ACTION_TV) shows the channel and its programme on air and logs its screen event; Watch plays it live. */
@RunWith(RobolectricTestRunner::class)
class ChannelCardTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun showsChannelAndPlaysIt() {
        signIn(server)
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_TV").putExtra("EXTRA_STREAM_ID", 10)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        // The seed's free channel 10 airs its four programmes in turn, one an hour (BackendState.programme).
        val onAir = listOf("Новости", "Утро в городе", "Погода", "Кино дня")[((System.currentTimeMillis() / 3_600_000 + 10) % 4).toInt()]
        repeat(3) { waitFor { onAir in texts(root) } }
        assertTrue(texts(root).toString(), "Городской" in texts(root) && onAir in texts(root))
        // The screen event goes out once its parameters are written, the profile's (read over the network) included.
        assertTrue(waitFor { AppMetrica.events.toList().any { it.name == "Канал_Экран_Открыл" && "режим_ого" in it.value } })
        click(root, activity.getString(R.string.watch))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("ACTION_TV" to 10, started.action to started.getIntExtra("EXTRA_TV_STREAM_ID", 0))
    }

    @Test
    fun watchBuysTheChannelAndAPaidPurchasePlaysIt() {
        signIn(server)
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_TV").putExtra("EXTRA_STREAM_ID", 11)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        repeat(3) { waitFor { activity.getString(R.string.watch) in texts(root) } }
        // Channel 11 is sold in package 2, which the profile has not bought: Watch opens its purchase.
        click(root, activity.getString(R.string.watch))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val purchase = shadowOf(activity).nextStartedActivity
        assertEquals("ACTION_BUY_PACKAGE" to 2, purchase.action to purchase.getIntExtra("EXTRA_PACKAGE_ID", 0))
        server.markPaid(2)
        shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, Intent())
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("ACTION_TV" to 11, started.action to started.getIntExtra("EXTRA_TV_STREAM_ID", 0))
    }

    /** Channel 11's card lists its archive's title and offers its package: the title opens its card, the package its page. */
    @Test
    fun relatedTitleAndPackageOpenTheirPages() {
        // A profile of its own: the purchase test's markPaid(2) subscribes the profiles there are.
        signIn(server, "79990000011")
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_TV").putExtra("EXTRA_STREAM_ID", 11)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        fun opened(): Intent = shadowOf(activity).run { waitFor { peekNextStartedActivity() != null }; nextStartedActivity }
        val pkg = activity.getString(R.string.package_details, "ТВ Базовый")
        repeat(3) { waitFor { pkg in texts(root) } }
        nodes(root).single { it.config.getOrNull(SemanticsProperties.TestTag) == "ek" }.config[SemanticsActions.OnClick].action!!()
        assertEquals("ACTION_EK" to 1, opened().let { it.action to it.getIntExtra("EXTRA_CONTENT_ID", 0) })
        click(root, pkg)
        assertEquals("ACTION_PACKAGE" to 2, opened().let { it.action to it.getIntExtra("EXTRA_PACKAGE_ID", 0) })
    }
}
