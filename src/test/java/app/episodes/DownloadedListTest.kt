package app.episodes

import android.content.Intent
import android.view.View
import androidx.mediarouter.media.MediaRouter
import app.di.Injector
import app.download4.ReleaseRepository
import app.downloads.store.ContextRealmStore
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.EpisodeItem
import io.realm.kotlin.UpdatePolicy
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import testsupport.click
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity
import tv.obteza.phone.presentation.player.PlayerActivity

/**
 * The downloads list as the app opens it offline (ACTION_BLOCKED) shows a stored downloaded film with its download
 * button; a tap on the film opens the downloaded player; a confirmed delete removes it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadedListTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    @Test
    fun aStoredFilmIsListed() {
        val screen = openList()
        assertTrue(waitFor { items(screen).isNotEmpty() })
        val item = items(screen).single() as EpisodeItem
        assertEquals("Film five" to 50, item.title to item.epId)
        val root = screen.requireView()
        assertTrue(texts(root).toString(), waitFor { texts(root).any { it.startsWith("Downloaded, ") } })
        click(root, "Film five")
        val opened = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(listOf(PlayerActivity::class.java.name, "ACTION_DOWNLOADED", 5, 50),
            listOf(opened.component!!.className, opened.action, opened.getIntExtra("EXTRA_EK_ID", 0), opened.getIntExtra("EXTRA_EP_ID", 0)))
    }

    /** "Change", the ticked title and "Delete" ask to confirm: No keeps the title, Yes deletes its release and the list drops it. */
    @Test
    fun aConfirmedDeleteRemovesTheTitle() {
        val screen = openList()
        val root = screen.requireView()
        assertTrue(waitFor { R.string.change.text() in texts(root) })
        click(root, R.string.change.text())
        assertTrue(waitFor { R.string.delete.text() in texts(root) })
        click(root, "Film five")
        assertTrue(waitFor { state(screen)?.deleteButtonEnabled == true })
        answerDelete(root, R.string.no)
        assertFalse(waitFor { state(screen)?.isManaged != true })
        assertEquals(listOf(50), runBlocking { Injector.get(ReleaseRepository::class.java).getAll() }.map { it.epId })
        answerDelete(root, R.string.yes)
        assertTrue(waitFor { runBlocking { Injector.get(ReleaseRepository::class.java).getAll() }.isEmpty() })
        assertTrue(waitFor { items(screen).isEmpty() })
    }

    private fun answerDelete(root: View, answer: Int) {
        click(root, R.string.delete.text())
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        click(ShadowDialog.getLatestDialog().window!!.decorView, answer.text())
    }

    private fun state(screen: DownloadScreen) = screen.presenter.state.value as? DownloadScreenData

    private fun Int.text() = Injector.application.getString(this)

    private fun items(screen: DownloadScreen) = state(screen)?.downloadedItems.orEmpty()

    private fun openList(): DownloadScreen {
        signIn(server)
        runBlocking {
            Injector.get(ContextRealmStore::class.java).realm().write {
                copyToRealm(DownloadedEkInfoRealm().apply { id = 5; title = "Film five"; type = "Film" }, UpdatePolicy.ALL)
                copyToRealm(DownloadedReleaseRealm().apply { ekId = 5; epId = 50; downloadState = "DOWNLOADED" }, UpdatePolicy.ALL)
            }
        }
        val activity = Robolectric.buildActivity(DownloadedEkListActivity::class.java, Intent("ACTION_BLOCKED")).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as DownloadScreen
    }

    companion object {
        // The drawer reads the profile, so the app holds a session, as after sign-in.
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
