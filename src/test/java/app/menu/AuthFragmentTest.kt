package app.menu

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.downloads.store.TokenQuery
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import testsupport.signIn

/** The menu tab (as the tab switch creates it) shows the signed-in user's entries; a confirmed logout signs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFragmentTest {
    @Test
    fun showsTheProfileAndLogsOut() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = AuthFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val texts = await { texts(fragment.requireView()).takeIf { "Log out" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Account", "Policy", "Feedback")) && texts.any { it.replace(Regex("\\D"), "") == "79991234567" })

        click(fragment.requireView(), "Log out")
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        val next = await { shadowOf(activity).nextStartedActivity }
        server.stop()
        assertEquals("tv.obteza.phone.presentation.launch.LaunchActivity", next.component!!.className)
        assertTrue(runCatching { runBlocking { TokenQuery(Injector.get(ContextRealmStore::class.java))() } }.isFailure)
    }

    private fun <T> await(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    private fun click(root: View, text: String) = nodes(root).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && text in all(n).flatMap { it.texts() }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View) = nodes(view).flatMap { it.texts() }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
