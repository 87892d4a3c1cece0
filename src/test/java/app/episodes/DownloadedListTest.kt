package app.episodes

import android.content.Intent
import android.os.Looper
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.EpisodeItem
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import okhttp3.OkHttpClient
import tv.obteza.data.repository.rest.service.AuthService
import io.realm.kotlin.UpdatePolicy
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.click
import testsupport.texts
import testsupport.waitFor
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity
import tv.obteza.phone.presentation.player.PlayerActivity

/**
 * The downloads list as the app opens it offline (ACTION_BLOCKED) shows a stored downloaded film with its download
 * button; a tap on the film opens the downloaded player.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadedListTest {
    @Test
    fun aStoredFilmIsListed() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        runBlocking {
            // The drawer reads the profile, so the app holds a session, as after sign-in.
            val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
            auth.auth("+79991234567")
            val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
            Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
            Injector.get(ContextRealmStore::class.java).realm().write {
                copyToRealm(DownloadedEkInfoRealm().apply { id = 5; title = "Film five"; type = "Film" }, UpdatePolicy.ALL)
                copyToRealm(DownloadedReleaseRealm().apply { ekId = 5; epId = 50; downloadState = "DOWNLOADED" }, UpdatePolicy.ALL)
            }
        }
        val activity = Robolectric.buildActivity(DownloadedEkListActivity::class.java, Intent("ACTION_BLOCKED")).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as DownloadScreen
        var items = emptyList<Any>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            items = (screen.presenter.state.value as? DownloadScreenData)?.downloadedItems ?: items
            if (items.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        val item = items.single() as EpisodeItem
        assertEquals("Film five" to 50, item.title to item.epId)
        val root = screen.requireView()
        assertTrue(texts(root).toString(), waitFor { texts(root).any { it.startsWith("Downloaded, ") } })
        click(root, "Film five")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(PlayerActivity::class.java.name, "ACTION_DOWNLOADED", 5, 50),
            listOf(opened.component!!.className, opened.action, opened.getIntExtra("EXTRA_EK_ID", 0), opened.getIntExtra("EXTRA_EP_ID", 0)))
    }
}
