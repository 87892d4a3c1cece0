package app.dispatch

import android.app.Activity
import android.content.Intent
import api.PackageRepository
import app.di.Injector
import app.download4.SessionStore
import app.error.RetrofitProvider
import app.state.IntroState
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import testsupport.click
import testsupport.waitFor
import tv.obteza.phone.presentation.auth.DefaultAuthActivity
import tv.obteza.phone.presentation.intro.IntroActivity
import tv.obteza.phone.presentation.main.MainActivity

/** The package selector (a guest's second launch) lists the paywall's packages; "has account" opens sign-in, a returned payment the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayWallViewModelTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSelectorListsThePaywallPackages() {
        val viewModel = PayWallViewModel(SessionStore(PackageRepository(RetrofitProvider(OkHttpClient(), Gson()))))
        viewModel.create()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.state.value.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(listOf("Кинозал", "Премьеры"), viewModel.state.value.map { it.title })
    }

    @Test
    fun hasAccountOpensSignInAndAReturnedPaymentTheMainScreen() {
        Injector.application = RuntimeEnvironment.getApplication()
        val intent = Intent(Injector.application, IntroActivity::class.java).putExtra("extraIntroScreen", IntroState.PAY_WALL_PACKAGE_SELECTOR)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertEquals(DefaultAuthActivity::class.java.name, next(activity) { click(root, "Has account") }?.component?.className)
        val payment = next(activity) { click(root, "30 дней за 299 ₽") }!!
        // The payment screen comes back cancelled: the package stays unpaid.
        shadowOf(activity).receiveResult(payment, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, next(activity) {}?.component?.className)
    }

    /** Runs [tap] once the screen allows it, then returns the activity started next. */
    private fun next(activity: Activity, tap: () -> Unit): Intent? {
        var started: Intent? = null
        waitFor { runCatching(tap).isSuccess }
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }
}
