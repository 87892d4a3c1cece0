package tv.obteza.phone.presentation.fullscreendialog

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import info.zalvirex.btv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.nodes

/** Started as LaunchStateHandler starts it for a blocked user (ACTION_BLOCK_GOOD_LINE), the dialog shows the blocked screen's text, and its close button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FullScreenDialogBlockedTest {
    @Test
    fun blockedUserSeesBlockedScreen() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        app.di.Injector.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenDialogActivity::class.java).setAction("ACTION_BLOCK_GOOD_LINE")
        val activity = Robolectric.buildActivity(FullScreenDialogActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = nodes(activity.window.decorView)
        val texts = root.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), activity.getString(R.string.blocked_user_title) in texts)
        // Its close button (ScreenViewModel's close event) finishes the dialog.
        root.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        server.stop()
    }
}
