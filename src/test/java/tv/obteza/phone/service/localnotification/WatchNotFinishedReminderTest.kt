package tv.obteza.phone.service.localnotification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.di.Injector
import app.download4.DataRepository
import app.download4.RestStorageFacade
import app.downloads.store.ContextRealmStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity

/** A film stored half watched gets the reminder, whose tap opens its card through a CONTENT deep link. */
@RunWith(RobolectricTestRunner::class)
class WatchNotFinishedReminderTest {
    @Test
    fun halfWatchedFilmPostsReminderOpeningItsCard() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        runBlocking {
            Injector.get(ContextRealmStore::class.java).realm().write {
                copyToRealm(EpisodeRealm().apply { id = 7; duration = 1000; position = 500 })
                copyToRealm(EkMetadataRealm().apply { id = 2; ekTitle = "Тихая гавань" })
            }
        }
        val context = RuntimeEnvironment.getApplication()
        // As AppWorkerFactory builds this worker.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                WatchNotFinishedNotificationWorker(appContext, workerParameters,
                    { Injector.get(RestStorageFacade::class.java) }, { Injector.get(DataRepository::class.java) })
        }
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).build())
        val run = OneTimeWorkRequest.Builder(WatchNotFinishedNotificationWorker::class.java)
            .setInputData(workDataOf("INPUT_DATA_EK_ID" to 2, "INPUT_DATA_EP_ID" to 7)).build()
        val work = WorkManager.getInstance(context)
        work.enqueue(run)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (work.getWorkInfoById(run.id).get()!!.state.isFinished) return@repeat
            Thread.sleep(50)
        }
        server.stop()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, tap.component!!.className)
        assertEquals("tvapp://tvapp.example/CONTENT?id=2", tap.dataString)
    }
}
