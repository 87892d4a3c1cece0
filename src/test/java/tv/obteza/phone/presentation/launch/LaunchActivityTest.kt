package tv.obteza.phone.presentation.launch

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import tv.obteza.phone.presentation.intro.IntroActivity

/** The app starts from its launcher and the launch screen routes a fresh install to the intro. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts: its start steps build the REST clients on app.base.url. */
        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("app.base.url", server.baseUrl())
        }
    }

    @Test
    fun freshInstallIsRoutedToTheIntro() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        var next = shadowOf(app).nextStartedActivity
        for (i in 0 until 50) {
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(IntroActivity::class.java.name, next?.component?.className)
        assertEquals(true, activity.isFinishing)
        server.stop()
    }
}
