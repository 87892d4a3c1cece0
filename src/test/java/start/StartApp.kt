package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

/**
 * The start command (see README): boots the app under Robolectric with the backend replacement,
 * launches it from its launcher (or with -Dstart.url=<deep link>), follows the activities it
 * starts, and for each screen writes target/start/NN-Name.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts: its start steps build the REST clients on app.base.url. */
        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("app.base.url", server.baseUrl())
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val url = System.getProperty("start.url")
        var intent: Intent? = if (url.isNullOrBlank()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        }
        val out = File("target/start").apply { mkdirs() }
        var screen = 0
        while (intent != null && screen < 8) {
            val name = intent.component?.className
                ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo!!.name
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            screen++
            val root = activity.window.decorView
            val file = File(out, "%02d-%s.png".format(screen, type.simpleName))
            file.outputStream().use { snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SCREEN $screen ${type.name} -> $file")
            texts(root).forEach { println("  text: $it") }
            intent = shadowOf(activity.application).nextStartedActivity
        }
        server.stop()
    }

    /** Lets the main looper and the app's background work run for a while. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun snapshot(root: View): Bitmap {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /** The texts of text views and of Compose semantics nodes under a view. */
    private fun texts(view: View): List<String> = when {
        view is RootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { nodeTexts(it) }
}
