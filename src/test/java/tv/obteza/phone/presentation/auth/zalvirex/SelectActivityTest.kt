package tv.obteza.phone.presentation.auth.zalvirex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.Injector
import app.download4.SyncRepository
import app.model.City
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import testsupport.mergedNodes
import testsupport.waitFor

/** The city picker lists the backend's cities, its search narrows them, and a pick is saved as the address's city. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectActivityTest {
    @Test
    fun cityPickerListsSearchesAndReturnsThePick() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectActivity::class.java).setAction("ACTION_CITY")
        val activity = Robolectric.buildActivity(SelectActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        fun texts(): List<SemanticsNode> {
            root.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            return mergedNodes(root).filter { it.config.getOrNull(SemanticsProperties.Text) != null && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null }
        }
        fun names() = texts().map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } }
        assertTrue(waitFor { names() == listOf("Казань", "Москва") })
        val field = mergedNodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("моск"))
        assertTrue(waitFor { names() == listOf("Москва") })
        texts().single().config[SemanticsActions.OnClick].action!!()
        assertTrue(waitFor { activity.isFinishing })
        assertEquals(City(1, "Москва"), runBlocking { Injector.get(SyncRepository::class.java).syncAll().city })
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
