package tv.obteza.phone.service.push.appmetrica

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// A silent push reaches the receiver and its payload is logged.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SilentPushReceiverTest {
    @Test
    fun payloadOfASilentPushIsLogged() {
        val context = RuntimeEnvironment.getApplication()
        SilentPushReceiver().onReceive(context, Intent().putExtra(".extra.payload", "{\"k\":1}"))

        assertTrue(ShadowLog.getLogsForTag("SilentPushReceiver").any { it.msg == "Silent push data: {\"k\":1}" })
    }
}
