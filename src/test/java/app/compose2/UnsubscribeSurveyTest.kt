package app.compose2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.click
import testsupport.nodes
import testsupport.texts

/** The unsubscribe survey (as FullScreenDialogActivity hosts it) returns the chosen cause to its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnsubscribeSurveyTest {
    @Test
    fun returnsTheChosenCause() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        app.bootstrap.BaseApplication.globalContext = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = ComposeFragment().apply { arguments = Bundle().apply { putInt("ARG_PACKAGE_ID", 1) } }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        await { texts(fragment.requireView()).takeIf { "Unsubscribe init title" in it } }
        click(fragment.requireView(), "Cancel subscription continue")
        await { texts(fragment.requireView()).takeIf { "Не устраивает цена" in it } }
        click(fragment.requireView(), "Не устраивает цена")
        await { texts(fragment.requireView()).takeIf { "Cancel subscription continue" in it } }
        click(fragment.requireView(), "Cancel subscription continue")
        await { activity.takeIf { it.isFinishing } }
        server.stop()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Не устраивает цена", shadowOf(activity).resultIntent.getStringExtra("EXTRA_CAUSE_TITLE"))
    }

    private fun <T> await(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }
}
