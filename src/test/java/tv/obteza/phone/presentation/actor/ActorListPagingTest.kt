package tv.obteza.phone.presentation.actor

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import info.zalvirex.btv.R
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** A title with 25 roles: the actors list shows the server's first page of 20, and the rest once scrolled to its end. */
@RunWith(RobolectricTestRunner::class)
class ActorListPagingTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun scrollingToTheEndListsTheSecondPage() {
        signIn(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), ActorActivity::class.java).setAction("ACTION_ACTORS_BY_TYPE")
            .putExtra("EXTRA_EK_ID", 1).putExtra("EXTRA_ACTOR_ROLE", "ALL").putExtra("EXTRA_TITLE", "Cast")
        val list = Robolectric.buildActivity(ActorActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { list.adapter!!.itemCount == 20 })
        list.scrollToPosition(19)
        assertTrue(waitFor { list.adapter!!.itemCount == 25 })
        list.scrollToPosition(24)
        assertTrue(waitFor { texts(list).contains("Роль 24") })
    }

    companion object {
        val server = BackendServer.start(0, Files.createTempFile("seed", ".json").also { file ->
            val seed = JsonParser.parseReader(BackendServer::class.java.getResourceAsStream("seed.json")!!.reader()).asJsonObject
            val roles = JsonArray().also { seed.getAsJsonArray("titles")[0].asJsonObject.add("actors", it) }
            repeat(25) {
                roles.add(JsonObject().apply { addProperty("actor_id", 100 + it); addProperty("role", "Роль $it"); addProperty("type", "ACTOR") })
                seed.getAsJsonArray("actors").add(JsonObject().apply { addProperty("actor_id", 100 + it); addProperty("actor_name", "Актёр $it"); addProperty("actor_orig_name", "") })
            }
            Files.writeString(file, seed.toString())
        }).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
