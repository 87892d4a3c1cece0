package app.downloads.store

import android.app.Application
import android.net.Uri
import app.download4.ReleaseRepository
import com.google.gson.Gson
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

/** A download's progress update reaches the stored release that the repository and the url lookup read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedReleaseStoreTest {
    @Test
    fun progressUpdateIsStored() = runBlocking {
        val store = ContextRealmStore(RuntimeEnvironment.getApplication())
        store.realm().write { copyToRealm(DownloadedReleaseRealm().apply { epId = 77; url = "file:///e77.mp4" }, UpdatePolicy.ALL) }
        UpdateDownloadedReleaseJob(store, 77, 0.5f, 1234L)()
        val release = ReleaseRepository(store, Gson()).getAll().single { it.epId == 77 }
        assertEquals(0.5f to 1234L, release.percentage to release.remainingTime)
        assertEquals(77, LoadDownloadedReleaseByUrl(store, Uri.parse("file:///e77.mp4"))?.epId)
    }
}
