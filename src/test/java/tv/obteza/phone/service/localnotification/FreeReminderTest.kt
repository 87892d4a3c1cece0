package tv.obteza.phone.service.localnotification

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.Injector
import app.download4.SyncRepository
import app.notifications.NotificationScheduler
import app.notifications.scheduleAllNotificationsCoroutine
import app.work.factory.AppWorkerFactory
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

// The free-films reminder: scheduled once by NotificationScheduler, built by AppWorkerFactory, posts its notification.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeReminderTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    // Runs off the main thread, which turns its looper meanwhile (the scheduler switches to Dispatchers.Main).
    private fun <T> onIo(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return runBlocking { job.await() }
    }

    @Test
    fun scheduledOnceAndItsRunPostsTheNotification() {
        Locale.setDefault(Locale("ru", "RU"))
        Injector.application = context
        // As the application's WorkManager configuration registers the factory.
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(AppWorkerFactory()).build())
        val work = WorkManager.getInstance(context)
        onIo { Injector.get(SyncRepository::class.java).fetchProfile() }

        val scheduler = Injector.get(NotificationScheduler::class.java)
        onIo { scheduleAllNotificationsCoroutine(scheduler); scheduleAllNotificationsCoroutine(scheduler) }
        assertEquals(1, work.getWorkInfosByTag("free_notification").get().size)

        // The scheduled work waits two hours; the same worker runs now.
        val run = OneTimeWorkRequest.Builder(FreeNotificationWorker::class.java).build()
        work.enqueue(run)
        onIo { while (!work.getWorkInfoById(run.id).get()!!.state.isFinished) Thread.sleep(20) }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(run.id).get()!!.state)
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Free notification title"), posted.map { shadowOf(it).contentTitle.toString() })
    }
}
