package tv.obteza.phone.service.push.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import tv.obteza.phone.presentation.content.ContentScaleActivity

/** A delivered push posts its notification, which opens the screen its category's deep link names. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingMasterServiceTest {
    private val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun deliver(vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        Robolectric.buildService(FirebaseMessagingMasterService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun pushWithTitlePostsANotificationOpeningItsDeepLink() {
        deliver("es_title" to "New film", "es_content" to "Watch now", "push_data_type" to "tvapp://tvapp.example/CONTENT?id=2")
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New film", shadowOf(notification).contentTitle)
        val intents = shadowOf(notification.contentIntent).savedIntents
        assertEquals(ContentScaleActivity::class.java.name, intents.last().component!!.className)
    }

    @Test
    fun pushWithoutTitleOrContentIsDropped() {
        deliver("push_data_type" to "tvapp://tvapp.example/CONTENT?id=2")
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
