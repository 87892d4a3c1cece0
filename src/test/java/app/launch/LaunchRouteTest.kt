package app.launch

import android.app.Application
import android.content.Intent
import app.di.Injector
import app.download4.IntroRepository
import app.launch.state.LaunchState
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The launch route that the first screen depends on, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchRouteTest {
    private lateinit var launch: LaunchViewModel

    @Before
    fun setUp() {
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        // A new install each test: nothing built in an earlier one is kept.
        (Injector::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        launch = Injector.viewModelFactory.create(LaunchViewModel::class.java, MutableCreationExtras())
    }

    private fun route(intent: Intent = Intent()): LaunchState = runBlocking {
        launch.handleIntent(intent)
        launch.events.first()
    }

    @Test
    fun freshInstallOpensTheIntro() {
        assertEquals(LaunchState.IntroOpened, route())
    }

    @Test
    fun afterTheIntroTheUnboughtPackagesOpenTheSelector() {
        runBlocking { Injector.get(IntroRepository::class.java).markNextLaunch() }
        assertEquals(LaunchState.PackageSelector, route())
    }

    @Test
    fun skippingThePaywallOpensMain() {
        runBlocking { Injector.get(IntroRepository::class.java).markNextLaunch() }
        assertEquals(LaunchState.Main, route(Intent().putExtra("SKIP_PAY_WALL", true)))
    }

    companion object {
        private val server by lazy { BackendServer.start(0) }
    }
}
