package tv.obteza.phone.presentation.content

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.mediarouter.media.MediaRouter
import java.io.File
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import account.MediaHelper
import androidx.lifecycle.ViewModelProvider
import app.collection.SearchViewModel
import app.di.Injector
import app.download4.RestStorageFacade
import app.downloads.store.ContextRealmStore
import app.downloads.store.LoadBravoRioSuspend
import items.Data
import items.Ek
import kotlinx.coroutines.runBlocking
import info.zalvirex.btv.R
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
import items.Favorite
import tv.obteza.phone.presentation.actor.ActorActivity
import stubs.server.BackendServer
import testsupport.click
import testsupport.nodes
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.phone.presentation.menu.MenuActivity

/** The content card, opened as the feeds open it (ACTION_EK), shows a seeded title's name and description. */
@RunWith(RobolectricTestRunner::class)
// Real drawing: a paid title's card shows its download button, whose icon the legacy graphics can't draw.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentScaleActivityTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    companion object {
        var server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun showsTitleAndDescription() {
        signIn(server)
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 1)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Compose lays out the new state when the view draws, which Robolectric does not do by itself.
            root.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            texts = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if ("Северный маршрут" in texts) return@repeat
            Thread.sleep(100)
        }
        assertTrue(texts.toString(), "Северный маршрут" in texts && "Экспедиция идёт через льды к забытой станции." in texts)
        // The rating line carries the age rating once marked ("12+").
        assertTrue(texts.toString(), texts.any { "12+" in it.split(" · ") })
    }

    /** A seeded title's card lists its persons, similar titles and genres, and stores the screen; each opens its page (actor, card, filtered list). */
    @Test
    fun listsActorsAndSimilarTitles() {
        signIn(server)
        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 1)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        fun similar() = nodes(root.apply {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            draw(Canvas(Bitmap.createBitmap(320, 2000, Bitmap.Config.ARGB_8888)))
        }).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "similar" }
        fun opened(): Intent = shadowOf(activity).run { waitFor { peekNextStartedActivity() != null }; nextStartedActivity }
        waitFor { similar().isNotEmpty() }
        assertEquals(1, similar().size)
        // The card stores the screen it loaded.
        val stored = runBlocking { LoadBravoRioSuspend(Injector.get(ContextRealmStore::class.java), 1)() }
        assertEquals("Северный маршрут" to 1, stored.ekInfo.title to stored.similar.size)
        assertTrue(testsupport.texts(root).containsAll(listOf("И. Орлов", "М. Светлова")))
        click(root, "И. Орлов")
        assertEquals("ACTION_ACTOR_DETAIL" to 1, opened().let { it.action to it.getIntExtra("EXTRA_ACTOR_ID", 0) })
        similar().single().config[SemanticsActions.OnClick].action!!()
        assertEquals(2, opened().getIntExtra("EXTRA_CONTENT_ID", 0))
        // The genre's list holds only that genre's titles.
        click(root, "Драма")
        val list = Robolectric.buildActivity(MenuActivity::class.java, opened()).setup().get()
        val viewModel = ViewModelProvider(list.supportFragmentManager.findFragmentById(R.id.container)!!)[SearchViewModel::class.java]
        assertTrue(waitFor { (viewModel.uiState.value as? Data)?.items?.map { (it as Ek).quadeVex.ekId } == listOf(1, 2) })
    }

    /** A card recreated (a rotation) keeps one screen in its container. */
    @Test
    fun aRecreatedCardKeepsOneScreen() {
        signIn(server)
        val activity = Robolectric.buildActivity(ContentScaleActivity::class.java, Intent(Injector.application, ContentScaleActivity::class.java)
            .setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 1)).setup().recreate().get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == R.id.container })
    }

    /** A card opened again starts from its stored screen: its persons and similar title stay when the backend then fails them. */
    @Test
    fun reopenedCardKeepsStoredRows() {
        signIn(server)
        fun open() = Robolectric.buildActivity(ContentScaleActivity::class.java, Intent(Injector.application, ContentScaleActivity::class.java)
            .setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 1)).setup().get().findViewById<View>(R.id.container)!!
        fun stored() = runCatching { runBlocking { LoadBravoRioSuspend(Injector.get(ContextRealmStore::class.java), 1)() } }.getOrNull()
        open()
        assertTrue(waitFor { stored()?.similar?.size == 1 })
        // The backend again on the same port, with a broken person in the title: its persons request fails.
        val port = server.port().also { server.stop() }
        val seed = BackendServer::class.java.getResource("seed.json")!!.readText().replace("""{"actor_id": 1, "role": "Капитан", "type": "ACTOR"}""", "1")
        server = BackendServer.start(port, File.createTempFile("seed", ".json").apply { writeText(seed) }.toPath())
        signIn(server)
        val root = open()
        val shown = waitFor { "И. Орлов" in testsupport.texts(root) }
        root.draw(Canvas(Bitmap.createBitmap(320, 2000, Bitmap.Config.ARGB_8888)))
        val similar = nodes(root).count { it.config.getOrNull(SemanticsProperties.TestTag) == "similar" }
        server.stop()
        server = BackendServer.start(port)
        assertTrue(shown)
        assertEquals(1, similar)
    }

    /** A title fetched and stored again keeps the progress stored for its episode (the player saves it locally). */
    @Test
    fun refetchedTitleKeepsStoredProgress() = runBlocking {
        signIn(server)
        val facade = Injector.get(RestStorageFacade::class.java)
        facade.fetchAndStore(1)
        val episode = MediaHelper.findDefaultEpisode(facade.getStoredEkInfo(1))!!
        facade.saveEpisode(episode.copy(position = 1234))
        facade.fetchAndStore(1)
        assertEquals(1234, MediaHelper.findEpisodeById(facade.getStoredEkInfo(1), episode.id)?.position)
    }

    private fun openCard(ekId: Int): View = Robolectric.buildActivity(ContentScaleActivity::class.java, Intent(Injector.application, ContentScaleActivity::class.java)
        .setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", ekId)).setup().get().findViewById(R.id.container)!!

    // Runs the main looper's clock on (the card's delays) until [done] holds, for about five seconds.
    private fun <T> await(done: () -> T?): T? {
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); done()?.let { return it }; Thread.sleep(100) }
        return null
    }

    /** The card's favourite toggle adds the title to the backend's favourites; the favourites collection then lists it. */
    @Test
    fun favouriteShowsInTheFavouritesCollection() {
        signIn(server, "79990000555")
        val root = openCard(1)
        await { "Favourite".takeIf { it in testsupport.texts(root) } }
        click(root, "Favourite")
        assertTrue(await { true.takeIf { runBlocking { Injector.get(RestStorageFacade::class.java).loadPage(1).isFavourite } } } == true)
        val collection = Robolectric.buildActivity(MenuActivity::class.java, MenuActivity.collectionIntent(Injector.application, Favorite)).setup().get()
        val viewModel = ViewModelProvider(collection.supportFragmentManager.findFragmentById(R.id.container)!!)[SearchViewModel::class.java]
        assertEquals(listOf(1), await { (viewModel.uiState.value as? Data)?.items }?.map { (it as Ek).quadeVex.ekId })
    }

    /** A series' card: picking a season shows its episodes, and an episode plays. */
    @Test
    fun aSeasonShowsItsEpisodesAndAnEpisodePlays() {
        signIn(server)
        server.markPaid(1)
        val root = openCard(2)
        await { "Season 2".takeIf { it in testsupport.texts(root) } }
        click(root, "Season 2")
        assertTrue(await { true.takeIf { "Маяк" in testsupport.texts(root) } } == true)
        click(root, "Маяк")
        val player = await { shadowOf(root.context as android.app.Activity).nextStartedActivity }!!
        assertEquals("ACTION_EK" to 221, player.action to player.getIntExtra("EXTRA_EP_ID", 0))
    }

    /** The persons' "All" opens the title's actor list, and an actor there opens the actor's page. */
    @Test
    fun allActorsOpensTheListAndAnActorsPage() {
        signIn(server)
        val root = openCard(1)
        await { "All".takeIf { it in testsupport.texts(root) } }
        click(root, "All")
        val list = await { shadowOf(root.context as android.app.Activity).nextStartedActivity }!!
        assertEquals("ACTION_ACTORS_BY_TYPE" to 1, list.action to list.getIntExtra("EXTRA_EK_ID", 0))
        val actorList = Robolectric.buildActivity(ActorActivity::class.java, list).setup().get()
        val row = await { app.newrec.views(actorList.window.decorView).firstOrNull { it is android.widget.TextView && it.text == "Иван Орлов" } }!!
        generateSequence(row) { it.parent as? View }.first { it is actors.ActorItemView }.performClick()
        val page = await { shadowOf(actorList).nextStartedActivity }!!
        assertEquals("ACTION_ACTOR_DETAIL" to 1, page.action to page.getIntExtra("EXTRA_ACTOR_ID", 0))
    }
}
