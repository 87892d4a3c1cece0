package tv.obteza.phone.presentation.actor

import actors.feed.ActorDetailFragment
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import app.actor2.ActorFragment
import info.zalvirex.btv.R
import navigation.ActorNavigator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** ActorActivity, opened as the content card opens it: a title's actors, and an actor's page. */
@RunWith(RobolectricTestRunner::class)
class ActorActivityTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The cast router outlives a test, but Robolectric clears the platform router it holds, so each test gets a new one. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    @Test
    fun allActorsOfATitleShowItsSeededActors() {
        signIn(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), ActorActivity::class.java).setAction("ACTION_ACTORS_BY_TYPE")
            .putExtra("EXTRA_EK_ID", 1).putExtra("EXTRA_ACTOR_ROLE", "ALL").putExtra("EXTRA_TITLE", "Cast")
        val activity = Robolectric.buildActivity(ActorActivity::class.java, intent).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ActorFragment)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { texts(list).containsAll(listOf("Иван Орлов", "Капитан", "Мария Светлова", "Штурман")) })
    }

    @Test
    fun actorPageShowsTheActorAndARowOfTheirTitles() {
        signIn(server)
        val activity = Robolectric.buildActivity(ActorActivity::class.java, ActorNavigator.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ActorDetailFragment)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { texts(list).contains("Мария Светлова") })
        assertEquals(2, list.adapter!!.itemCount)
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
