package app.paywall2

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import app.state.IntroState
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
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
import stubs.server.BackendServer
import testsupport.nodes
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.phone.presentation.intro.IntroActivity
import tv.obteza.phone.presentation.main.MainActivity

/** The intro at IMAGE_PAY_WALL shows the image pay wall with its price; its skip opens the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallFragmentTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    @Test
    fun skipOnTheImagePayWallOpensTheMainScreen() {
        Injector.application = RuntimeEnvironment.getApplication()
        runBlocking {
            val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
            auth.auth("+79991234567")
            val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, server.lastSmsCode("79991234567"), null).response!!
            Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
        }
        val intent = Intent(Injector.application, IntroActivity::class.java).putExtra("extraIntroScreen", IntroState.IMAGE_PAY_WALL)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        var price = false
        var started: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            val all = nodes(activity.window.decorView)
            if (!price && all.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "30 дней за 299 ₽" }) {
                price = all.first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Skip") }.config[SemanticsActions.OnClick].action!!()
            }
            Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name to true, started?.component?.className to price)
    }
}
