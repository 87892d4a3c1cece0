package tv.obteza.phone.service.localnotification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.obteza.phone.service.localnotification.common.BaseNotificationWorker

// The reminder base: creates the push channel on every run and posts only when the rule says so.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseNotificationWorkerTest {
    class Reminder(context: Context, parameters: WorkerParameters, private val due: Boolean) :
        BaseNotificationWorker(context, parameters) {
        override suspend fun shouldNotify(): Boolean {
            if (!due) return false
            notify("Title", "Text", Intent(applicationContext, Application::class.java))
            return true
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val manager = shadowOf(notificationManager)

    @Test
    fun aDueReminderIsPostedOnThePushChannel() = runBlocking {
        assertEquals(ListenableWorker.Result.success(), Reminder(context, workerParameters(), true).doWork())

        val posted = manager.allNotifications.single()
        assertEquals("push_channel", posted.channelId)
        assertEquals("Title", shadowOf(posted).contentTitle)
        assertEquals("Text", shadowOf(posted).contentText)
        assertEquals("Notifications", notificationManager.getNotificationChannel("push_channel").name)
    }

    @Test
    fun aReminderThatIsNotDuePostsNothing() = runBlocking {
        assertEquals(ListenableWorker.Result.success(), Reminder(context, workerParameters(), false).doWork())
        assertEquals(0, manager.allNotifications.size)
    }
}
