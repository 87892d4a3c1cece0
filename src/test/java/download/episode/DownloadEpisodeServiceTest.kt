package download.episode

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.bootstrap.BaseApplication
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

/** Goes to src/test/java when DownloadEpisodeWorker is in the build (see README). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadEpisodeServiceTest {
    @Test
    fun anEventIsQueuedForTheWorkerAsJson() {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.globalContext = context
        WorkManager.initialize(context, Configuration.Builder().setExecutor {}.build())

        DownloadEpisodeService().sendEvent(DownloadEvent.PauseDownloads(listOf(7)))

        val work = WorkManager.getInstance(context).getWorkInfosByTag(DownloadEpisodeWorker::class.java.name).get().single()
        // The queued input, read off the main thread as Room requires.
        val data = Executors.newSingleThreadExecutor().submit<String> {
            WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input.getString("DATA")
        }.get()
        assertEquals("""{"epIds":[7],"type":"PauseDownloads"}""", data)
    }
}
