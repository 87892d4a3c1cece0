package app.packages2

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.Injector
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
import testsupport.signIn

/** The subscriptions tab (as the tab switch creates it) lists the backend's packages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageListFragmentTest {
    @Test
    fun listsTheBackendsPackages() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = PackageListFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[PackageViewModel::class.java]
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.items.value.single.size == 3) break
            Thread.sleep(50)
        }
        // Under Robolectric the list's rows are drawn from the state it has when composed: the
        // screen is composed again (the activity recreated, the view model kept).
        val shown = controller.recreate().get().supportFragmentManager.fragments.single()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = nodes(shown.requireView()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        server.stop()
        assertTrue(texts.toString(), texts.containsAll(listOf("КИНОЗАЛ", "ТВ БАЗОВЫЙ", "ПРЕМЬЕРЫ")))
    }
}
