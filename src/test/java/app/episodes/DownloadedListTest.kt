package app.episodes

import android.app.Application
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.work.Configuration
import androidx.work.WorkManager
import app.bootstrap.BaseApplication
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.downloads.ui.DeleteAction
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.EpisodeItem
import app.downloads.ui.ItemSelectAction
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

/** Goes to src/test/java when app.download.DownloadActions and DownloadEpisodeWorker are in the build (see README).
 * The downloads list shows a stored downloaded film; deleting it queues DeleteDownloads for the download worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedListTest {
    @Test
    fun aStoredFilmIsListedAndDeletedThroughTheService() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.globalContext = context
        Injector.application = context
        WorkManager.initialize(context, Configuration.Builder().setExecutor {}.build())
        Injector.get(ContextRealmStore::class.java).realm().write {
            copyToRealm(DownloadedEkInfoRealm().apply { id = 5; title = "Film five"; type = "Film" }, UpdatePolicy.ALL)
            copyToRealm(DownloadedReleaseRealm().apply { ekId = 5; epId = 50; downloadState = "DOWNLOADED" }, UpdatePolicy.ALL)
        }
        val viewModel = Injector.viewModelFactory.create(EpisodesViewModel::class.java, MutableCreationExtras())
        viewModel.updateState()
        val item = (viewModel.state.value as DownloadScreenData).downloadedItems.single() as EpisodeItem
        assertEquals("Film five" to 50, item.title to item.epId)

        EpisodeActionHandler(viewModel).handle(ItemSelectAction(5, true))
        EpisodeActionHandler(viewModel).handle(DeleteAction)
        val work = WorkManager.getInstance(context).getWorkInfosByTag(
            "tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker").get()
        assertEquals(1, work.size)
    }
}
