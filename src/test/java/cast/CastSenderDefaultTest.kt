package cast

import account.MediaHelper
import app.di.Injector
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.phone.presentation.main.MainActivity

/** The main screen sets up the bound Cast sender: with no Cast session it is not connected; a paused receiver's position reaches the backend in seconds. */
@RunWith(RobolectricTestRunner::class)
class CastSenderDefaultTest {
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun notConnectedAndReportsPausedPosition() {
        signIn(server)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val sender = Injector.get(CastSender::class.java) as CastSenderDefault
        var connected: Boolean? = null
        var position: Int? = null
        MainScope().launch {
            connected = sender.isConnected()
            // What StatusCallback's pause (through saveProgress) reports: 90.5 s of episode 101 of title 1.
            LaunchReportCoroutine(sender, 1, 101, 90_500, 6_120_000, "w101")
            position = MediaHelper.findEpisodeById(sender.sessionProvider.loadPage(1), 101)?.position
        }
        waitFor { position != null }
        assertEquals(false to 90, connected to position)
    }
}
