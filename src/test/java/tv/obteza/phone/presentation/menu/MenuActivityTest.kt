package tv.obteza.phone.presentation.menu

import android.content.Intent
import androidx.mediarouter.media.MediaRouter
import app.download.episodes.EpisodeFragment
import io.realm.kotlin.UpdatePolicy
import org.junit.After
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import app.di.Injector
import app.downloads.store.ContextRealmStore
import kotlinx.coroutines.runBlocking
import android.widget.EditText
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promocode.PromoCodeFragment
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** MenuActivity, opened as the menu's promo code entry opens it, shows the promo code screen. */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    @Test
    fun promoCodeEntryShowsThePromoCodeScreen() {
        signIn(server)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MenuActivity::class.java).setAction("ACTION_PROMO_CODE")
        val activity = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PromoCodeFragment)
        assertEquals(app.getString(R.string.enter_code), activity.findViewById<EditText>(R.id.etCode)!!.hint.toString())
    }

    /** The downloaded episodes of one title list that title's stored episodes only. */
    @Test
    fun downloadedEpisodesListTheTitlesStoredEpisodes() {
        signIn(server)
        runBlocking {
            Injector.get(ContextRealmStore::class.java).realm().write {
                for ((ek, ep) in listOf(5 to 50, 5 to 51, 6 to 60)) {
                    copyToRealm(DownloadedReleaseRealm().apply { ekId = ek; epId = ep; episodeTitle = "Ep $ep"; downloadState = "DOWNLOADED" }, UpdatePolicy.ALL)
                }
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)
            .setAction("ACTION_DOWNLOADED_EPISODES").putExtra("EXTRA_EK_ID", 5)
        val activity = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as EpisodeFragment
        var titles = emptyList<String>()
        waitFor { titles = fragment.presenter.uiState.value.episodes.map { it.title }; titles.isNotEmpty() }
        assertEquals(listOf("Ep 50", "Ep 51"), titles)
    }

    companion object {
        // One backend for the class.
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
