package app.episodes

import android.app.Application
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.bootstrap.BaseApplication
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.EpisodeItem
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

/** The downloads list shows a stored downloaded film. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedListTest {
    @Test
    fun aStoredFilmIsListed() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.globalContext = context
        Injector.application = context
        Injector.get(ContextRealmStore::class.java).realm().write {
            copyToRealm(DownloadedEkInfoRealm().apply { id = 5; title = "Film five"; type = "Film" }, UpdatePolicy.ALL)
            copyToRealm(DownloadedReleaseRealm().apply { ekId = 5; epId = 50; downloadState = "DOWNLOADED" }, UpdatePolicy.ALL)
        }
        val viewModel = Injector.viewModelFactory.create(EpisodesViewModel::class.java, MutableCreationExtras())
        viewModel.updateState()
        val item = (viewModel.state.value as DownloadScreenData).downloadedItems.single() as EpisodeItem
        assertEquals("Film five" to 50, item.title to item.epId)
    }
}
