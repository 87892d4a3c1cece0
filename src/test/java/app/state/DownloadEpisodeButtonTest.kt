package app.state

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.mediarouter.media.MediaRouter
import app.di.Injector
import app.download.CardPayBottomSheet
import app.download4.ReleaseRepository
import app.model.DownloadState
import info.zalvirex.btv.R
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import player2.PlayerState
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.player.PlayerActivity

/** The content card's download button: a tap downloads the film's episode, which Watch then plays; a downloaded one offers only removal, after which Download downloads it again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadEpisodeButtonTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    private val releases get() = Injector.get(ReleaseRepository::class.java)
    private fun state(epId: Int) = runBlocking { releases.getDownloadedRelease(epId)?.downloadState }
    private fun waitLong(done: () -> Boolean) = (1..8).any { waitFor(done) }

    @Test
    fun aTapDownloadsTheFilmAndTheButtonShowsIt() {
        signIn(server)
        // Film 1 is in package 1; the worker reads the title's package (a free title has none).
        server.markPaid(1)
        val root = openCard(1)
        click(root, "Download")
        assertTrue(waitLong { state(101) == DownloadState.DOWNLOADED })
        assertTrue(waitLong { texts(root).any { it.startsWith("Downloaded, ") } })
        // Watch plays the downloaded film: the player reads the film's stored download request and starts it.
        click(root, "Watch")
        var opened: Intent? = null
        assertTrue(waitFor { opened = shadowOf(root.context as ContentScaleActivity).nextStartedActivity; opened != null })
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, opened).setup()
        val player = controller.get().findViewById<DefaultVideoPlayer>(R.id.videoPlayer)!!
        assertTrue(waitFor { player.playerController.state != PlayerState.STATE_NONE })
        assertEquals(server.baseUrl() + "/media/ep101/index.m3u8", player.videoUri.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun aFreeTitleDownloads() {
        signIn(server)
        // Title 3 has no package: the worker asks for package 0, the app's "no package".
        click(openCard(3), "Download")
        assertTrue(waitLong { state(301) == DownloadState.DOWNLOADED })
    }

    /** Back from the player with the free film partly watched (off Wi-Fi), the card offers its download; Download downloads it. */
    @Test
    fun afterPlaybackTheCardOffersTheDownload() {
        signIn(server)
        val root = openCard(3)
        assertTrue(waitLong { texts(root).any { it.startsWith("Download") } })
        (root.context as ContentScaleActivity).supportFragmentManager.fragments.filterIsInstance<favorites.FavoritesFragment>().single()
            .onActivityResult(443, -1, Intent().putExtra("EXTRA_EK_ID", 3).putExtra("EXTRA_EP_ID", 301).putExtra("EXTRA_PROGRESS", 0.5f))
        assertTrue(waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Download")
        assertTrue(waitLong { state(301) == DownloadState.DOWNLOADED })
    }

    @Test
    fun aSeasonButtonDownloadsTheSeasonsEpisodes() {
        signIn(server)
        server.markPaid(1)
        // Series 2's first season holds episodes 211 and 212.
        AppMetrica.events.clear()
        click(openCard(2), "Download season")
        // The tap's event carries the title's product fields and the season's number and episode count.
        assertTrue(waitFor { AppMetrica.events.toList().any { it.name == "ЕК_Скачать_Сезон_Нажал" &&
            JSONObject(it.value).let { p -> p.getString("название_ек") == "Тихая гавань" && p.getInt("номер_сезона") == 1 && p.getInt("количество_серий") == 2 } } })
        assertTrue(waitLong { state(211) == DownloadState.DOWNLOADED && state(212) == DownloadState.DOWNLOADED })
    }

    // The next test's card came up blank now and then while an earlier test's download work was still running.
    @After
    fun downloadWorkEnds() = assertTrue(waitLong { androidx.work.WorkManager.getInstance(Injector.application).getWorkInfos(androidx.work.WorkQuery.fromStates(
        androidx.work.WorkInfo.State.RUNNING, androidx.work.WorkInfo.State.ENQUEUED)).get().isEmpty() })

    private fun openCard(ekId: Int): View {
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", ekId)
        return Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get().findViewById(R.id.container)!!
    }

    // Compose lays out a new state when the view draws, which Robolectric does not do by itself.
    private fun texts(root: View): List<String> {
        root.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        return nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    private fun click(root: View, label: String) {
        assertTrue(texts(root).toString(), waitLong { texts(root).any { it.startsWith(label) } })
        nodes(root).first { SemanticsActions.OnClick in it.config && all(it).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text.startsWith(label) } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    // testsupport's nodes re-arm Compose's main dispatcher (after a test's reset, later cards showed empty).
    private fun nodes(view: View): List<SemanticsNode> = testsupport.nodes(view)

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun aDownloadedFilmOffersOnlyRemoval() {
        runBlocking { releases.save(app.model.DownloadedRelease(3, 301, 100F, 0L, "", "Лесная сказка", "", "", 0F, "", "", ByteArray(0), null,
            ByteArray(0), "", DownloadState.DOWNLOADED, false, java.util.Date(), 0, 0, null, null, app.model.ReleaseType.NONE)) }
        signIn(server)
        val root = openCard(3)
        click(root, "Downloaded, ")
        lateinit var sheet: CardPayBottomSheet
        assertTrue(waitFor { root.context.let { (it as ContentScaleActivity).supportFragmentManager.fragments.filterIsInstance<CardPayBottomSheet>().firstOrNull()?.also { s -> sheet = s } != null } })
        assertEquals(listOf("Remove download"), sheet.items.map { it.title })
        sheet.items.single().onItemClick!!()
        assertTrue(waitLong { state(301) == null })
        // The button reads Download again, and a tap downloads the film anew.
        assertTrue(waitLong { "Download" in texts(root) })
        click(root, "Download")
        assertTrue(waitLong { state(301) == DownloadState.DOWNLOADED })
    }

    @Test
    fun aDownloadedSeasonsSheetDeletesItsEpisodes() {
        val sheet = seasonSheet(DownloadState.DOWNLOADED, "Season 1: 2 of 2 downloaded")
        assertEquals(listOf("Delete season"), sheet.items.map { it.title })
        sheet.items.single().onItemClick!!()
        assertTrue(waitLong { state(211) == null && state(212) == null })
    }

    @Test
    fun aQueuedSeasonsSheetDownloadsItNow() {
        val sheet = seasonSheet(DownloadState.QUEUE, "Queued 2 of 2")
        assertEquals(listOf("Download now", "Delete season"), sheet.items.map { it.title })
        sheet.items.first().onItemClick!!()
        assertTrue(waitLong { state(211) == DownloadState.DOWNLOADED && state(212) == DownloadState.DOWNLOADED })
    }

    @Test
    fun aPartlyDownloadedSeasonsSheetDownloadsTheRest() {
        runBlocking { releases.delete(212) }
        val sheet = seasonSheet(DownloadState.DOWNLOADED, "Downloaded 1 of 2", listOf(211))
        assertEquals(listOf("Download last episodes", "Delete season"), sheet.items.map { it.title })
        sheet.items.first().onItemClick!!()
        assertTrue(waitLong { state(212) == DownloadState.DOWNLOADED })
    }

    // Series 2's first season (episodes 211 and 212, or those given) stored in the given state; a tap on its button opens the sheet.
    // The backend marks a package paid for the profiles that exist, so the sign-in comes first.
    private fun seasonSheet(stored: DownloadState, label: String, eps: List<Int> = listOf(211, 212)): CardPayBottomSheet {
        runBlocking { for (ep in eps) releases.save(app.model.DownloadedRelease(2, ep, 100F, 0L, "", "", "", "", 0F, "", "", ByteArray(0), null,
            ByteArray(0), "", stored, false, java.util.Date(), 0, 0, null, null, app.model.ReleaseType.NONE)) }
        signIn(server)
        server.markPaid(1)
        val root = openCard(2)
        click(root, label)
        lateinit var sheet: CardPayBottomSheet
        assertTrue(waitLong { (root.context as ContentScaleActivity).supportFragmentManager.fragments.filterIsInstance<CardPayBottomSheet>().firstOrNull()?.also { s -> sheet = s } != null })
        return sheet
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
