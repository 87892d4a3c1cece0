package cast

import app.di.Injector
import app.episodes2.SendTvUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.phone.presentation.main.MainActivity

/** The main screen sets up the Cast sender; with no Cast session nothing is connected and a title sent is dropped. */
@RunWith(RobolectricTestRunner::class)
class CastSenderDefaultTest {
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("app.base.url", server.baseUrl())
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun titleSentWithNoSessionIsNotCast() {
        signIn(server)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val sender = Injector.get(CastSender::class.java) as CastSenderDefault
        var connected: Boolean? = null
        var done = false
        MainScope().launch {
            connected = sender.isConnected()
            Injector.get(SendTvUseCase::class.java).send(RuntimeEnvironment.getApplication(), 1, 101, 0)
            done = true
        }
        assertTrue(waitFor { done })
        assertEquals(false, connected)
        assertNull(sender.getRemoteMediaClient())
    }
}
