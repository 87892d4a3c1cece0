package app.paywall2

import android.app.Application
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import tv.obteza.data.repository.rest.service.AuthService
import app.tv.payment.OpenMainScreen
import app.tv.payment.PayButtonState
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.robolectric.Robolectric
import theme.AppTheme
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer

/** The image pay wall shows the backend's first pay-wall package with its tariff's pay text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallViewModelTest {
    /** One backend for the class. */
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    /** The pay wall reads the profile, so the app holds a session, as after sign-in. */
    private fun signIn() = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }

    @Test
    fun theImagePayWallShowsThePayWallPackageAndItsPrice() {
        Injector.application = RuntimeEnvironment.getApplication()
        signIn()
        val viewModel = Injector.viewModelFactory.create(PaywallViewModel::class.java, MutableCreationExtras())
        viewModel.create()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.stateView.value is PayButtonState) break
            Thread.sleep(50)
        }
        val state = viewModel.stateView.value as PayButtonState
        assertEquals("Кинозал" to "30 дней за 299 ₽", state.ekPackageMetadata.title to state.payButtonText)
    }

    /** The screen's skip (close) button goes through the view model to the main screen. */
    @Test
    fun skipOnTheImagePayWallOpensTheMainScreen() {
        Injector.application = RuntimeEnvironment.getApplication()
        signIn()
        val viewModel = Injector.viewModelFactory.create(PaywallViewModel::class.java, MutableCreationExtras())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme.ProvideTheme(null, null, null, null) { PaywallFlipBoxScreen(viewModel) } }
        viewModel.create()
        viewModel.resume()
        val nav = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { viewModel.navEvents.first() }
        var clicked = false
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (nav.isCompleted) break
            val root = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0).let { it as android.view.ViewGroup }.getChildAt(0) as RootForTest
            val skip = root.semanticsOwner.unmergedRootSemanticsNode.let { r -> generateSequence(listOf(r)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten() }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Skip") }
            if (!clicked && skip != null) clicked = skip.config[SemanticsActions.OnClick].action!!()
            Thread.sleep(50)
        }
        assertEquals(OpenMainScreen(null), nav.getCompleted())
    }
}
