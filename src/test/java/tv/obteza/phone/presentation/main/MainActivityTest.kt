package tv.obteza.phone.presentation.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/** The main screen of a signed-in user shows the main page with its bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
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
    fun signedInUserSeesTheMainPageTabs() {
        signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tabs = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            tabs = activity.findViewById<ViewGroup>(R.id.bottomNavigation)?.texts().orEmpty()
            if (tabs.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        assertEquals(listOf("Main tab title", "Buys", "Downloads", "Event menu screen"), tabs)
    }

    private fun signIn(server: BackendServer) = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
