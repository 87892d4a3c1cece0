package tv.obteza.phone.service.deeplinking.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/** A CONTENT deep link opens the launch screen with the content card of that id on top, then closes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingActivityTest {
    @Test
    fun contentLinkOpensContentCard() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvapp://tvapp.example/CONTENT?id=2"))
        val activity = Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().get()
        val started = mutableListOf<Intent>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            if (activity.isFinishing) return@repeat
            Thread.sleep(100)
        }
        server.stop()
        // Most recent first: the content card on top of the launch screen.
        assertEquals(listOf("tv.obteza.phone.presentation.content.ContentScaleActivity", "tv.obteza.phone.presentation.launch.LaunchActivity"),
            started.map { it.component!!.className })
        val card = started.first()
        assertEquals("ACTION_EK", card.action)
        assertEquals(2, card.getIntExtra("EXTRA_CONTENT_ID", -1))
        assertTrue(activity.isFinishing)
    }

    /** The link first syncs the profile, so the app holds a session, as after sign-in. */
    private fun signIn(server: BackendServer) = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }
}
