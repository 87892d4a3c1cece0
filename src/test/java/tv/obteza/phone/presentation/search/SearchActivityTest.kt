package tv.obteza.phone.presentation.search

import android.os.Looper
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import tv.obteza.data.repository.rest.service.AuthService
import android.widget.TextView
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The search screen (on the drawer base class) lists the titles whose names match what is typed. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun typedQueryListsMatchingTitles() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.onSearchTextChanged("гавань")
        var titles = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = activity.findViewById<android.view.ViewGroup>(R.id.flTabContainer)!!.texts().filter { it.isNotBlank() }
            if (titles.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        assertEquals(listOf("Тихая гавань"), titles)
    }

    /** The drawer reads the profile, so the app holds a session, as after sign-in. */
    private fun signIn(server: BackendServer) = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }

    private fun android.view.View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
