package tv.obteza.phone.presentation.launch

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.io.path.createTempFile
import kotlin.io.path.writeText
import stubs.server.BackendServer
import testsupport.nodes
import testsupport.waitFor
import tv.obteza.phone.presentation.auth.DefaultAuthActivity
import tv.obteza.phone.presentation.intro.IntroActivity
import tv.obteza.phone.presentation.main.MainActivity

/** The app starts from its launcher: a fresh install gets the intro once; passed, the next launch asks to sign in. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts: its start steps build the REST clients on app.base.url. The policy asks for sign-in. */
        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0, createTempFile().apply { writeText(BackendServer::class.java.getResource("seed.json")!!.readText()
                .replace("\"debug\": false", "\"debug\": false, \"force_login\": true")) })
            System.setProperty("app.base.url", server.baseUrl())
        }
    }

    @Test
    fun theIntroShowsOnceThenTheLaunchAsksToSignIn() {
        val intro = launch()
        assertEquals(IntroActivity::class.java.name, intro.component?.className)
        // The tour is passed by paging to its end.
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get()
        waitFor { nodes(activity.window.decorView).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) }?.action?.invoke(3) == true }
        assertEquals(MainActivity::class.java.name, next(activity)?.component?.className)
        assertEquals(DefaultAuthActivity::class.java.name, launch().component?.className)
        server.stop()
    }

    /** Starts the launcher activity and returns the screen it routes to. */
    private fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        return next(activity)!!.also { assertEquals(true, activity.isFinishing) }
    }

    private fun next(activity: android.app.Activity): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }
}
