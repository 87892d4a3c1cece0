package tv.obteza.phone.presentation.menu

import android.content.Intent
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import tv.obteza.data.repository.rest.service.AuthService
import android.widget.EditText
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promocode.PromoCodeFragment
import stubs.server.BackendServer

/** MenuActivity, opened as the menu's promo code entry opens it, shows the promo code screen. */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    @Test
    fun promoCodeEntryShowsThePromoCodeScreen() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MenuActivity::class.java).setAction("ACTION_PROMO_CODE")
        val activity = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        server.stop()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PromoCodeFragment)
        assertEquals(app.getString(R.string.enter_code), activity.findViewById<EditText>(R.id.etCode)!!.hint.toString())
    }

    private fun signIn(server: BackendServer) = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }
}
